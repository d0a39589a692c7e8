/*
 * Registers the tariff bindings with Kodein, building the service from the injected Retrofit.
 */
package seat.code.galnotec.api.tariff.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.tariff.TariffApi
import seat.code.galnotec.api.tariff.TariffRetrofitApi
import seat.code.galnotec.api.tariff.TariffRetrofitService

val tariffApiModule = DI.Module("tariffApiModule") {
    // One service proxy is created on first use and then reused.
    bind<TariffRetrofitService>() with singleton { instance<Retrofit>().create(TariffRetrofitService::class.java) }
    // A provider binding builds a new wrapper per lookup, all sharing the singleton service.
    bind<TariffApi>() with provider { TariffRetrofitApi(instance()) }
}
