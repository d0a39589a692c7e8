/*
 * Kodein bindings that build the stations API on top of a Retrofit instance bound in another
 * module.
 */
package seat.code.galnotec.api.station.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

import retrofit2.Retrofit
import retrofit2.create

import seat.code.galnotec.api.station.StationsApi
import seat.code.galnotec.api.station.StationsRetrofitApi
import seat.code.galnotec.api.station.StationsRetrofitService

val stationsApiModule = DI.Module("stationsApiModule") {
    // Singleton, so the Retrofit service is created once and shared by each wrapper.
    bind<StationsRetrofitService>() with singleton { instance<Retrofit>().create<StationsRetrofitService>() }
    // Provider, so every lookup builds a new wrapper.
    bind<StationsApi>() with provider { StationsRetrofitApi(instance()) }
}
