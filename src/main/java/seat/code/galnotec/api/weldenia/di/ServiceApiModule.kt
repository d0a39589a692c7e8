/*
 * Registers the weldenia API with Kodein. The Retrofit service is created once from the bound
 * Retrofit instance, while a new WeldeNiaApi is built around that same service on each retrieval.
 */
package seat.code.galnotec.api.weldenia.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.weldenia.WeldeNiaApi
import seat.code.galnotec.api.weldenia.WeldeNiaRetrofitApi
import seat.code.galnotec.api.weldenia.WeldeNiaRetrofitService

val weldeNiaApiModule = DI.Module("weldeNiaApiModule") {

    bind<WeldeNiaRetrofitService>() with singleton {
        instance<Retrofit>().create(WeldeNiaRetrofitService::class.java)
    }

    bind<WeldeNiaApi>() with provider {
        WeldeNiaRetrofitApi(instance<WeldeNiaRetrofitService>())
    }
}
