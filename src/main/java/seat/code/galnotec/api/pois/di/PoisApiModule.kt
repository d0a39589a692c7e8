/*
 * Wires the POI API into Kodein, with a Retrofit-generated service feeding PoisRetrofitApi, so the
 * container must also bind a Retrofit.
 */
package seat.code.galnotec.api.pois.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import retrofit2.Retrofit
import seat.code.galnotec.api.pois.PoisApi
import seat.code.galnotec.api.pois.PoisRetrofitApi
import seat.code.galnotec.api.pois.PoisRetrofitService

val poisApiModule = DI.Module("poisApiModule") {
    bind<PoisRetrofitService>() with provider {
        instance<Retrofit>().create(PoisRetrofitService::class.java)
    }
    // Each lookup builds a fresh wrapper around a freshly created service.
    bind<PoisApi>() with provider { PoisRetrofitApi(instance()) }
}
