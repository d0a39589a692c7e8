/*
 * Registers the authentication API with Kodein, building the Retrofit service once from the shared
 * Retrofit instance and wrapping it in BOAuthRetrofitApi.
 */
package seat.code.galnotec.api.bo.auth.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.bo.auth.BOAuthApi
import seat.code.galnotec.api.bo.auth.BOAuthRetrofitApi
import seat.code.galnotec.api.bo.auth.BOAuthRetrofitService

val boAuthApiModule = DI.Module(name = "boAuthApiModule") {
    bind<BOAuthRetrofitService>() with singleton {
        instance<Retrofit>().create(BOAuthRetrofitService::class.java)
    }

    // provider creates a new wrapper on each lookup, but every wrapper holds the same singleton
    // service.
    bind<BOAuthApi>() with provider {
        BOAuthRetrofitApi(instance())
    }
}
