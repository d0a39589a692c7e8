/*
 * Kodein module for routes. The Retrofit service is created once from the injected Retrofit
 * instance. Each RoutesApi lookup builds a new RoutesRetrofitApi around that shared service.
 */
package seat.code.galnotec.api.routes.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.routes.RoutesApi
import seat.code.galnotec.api.routes.RoutesRetrofitApi
import seat.code.galnotec.api.routes.RoutesRetrofitService

val routesApiModule = DI.Module("routesApiModule") {

    bind<RoutesApi>() with provider {
        RoutesRetrofitApi(instance())
    }

    // Needs a Retrofit binding elsewhere in the container.
    bind<RoutesRetrofitService>() with singleton {
        instance<Retrofit>().create(RoutesRetrofitService::class.java)
    }
}
