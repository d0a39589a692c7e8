/*
 * Registers the service API with Kodein: the Retrofit service is created once from the container's
 * Retrofit binding. Each ServiceApi lookup then builds a new ServiceRetrofitApi around that shared
 * service.
 */
package seat.code.galnotec.api.service.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import seat.code.galnotec.api.service.ServiceApi
import seat.code.galnotec.api.service.ServiceRetrofitApi
import seat.code.galnotec.api.service.ServiceRetrofitService

val serviceApiModule = DI.Module("serviceApi") {
    bind<ServiceRetrofitService>() with singleton {
        val retrofit: Retrofit = instance()
        retrofit.create(ServiceRetrofitService::class.java)
    }

    bind<ServiceApi>() with provider {
        ServiceRetrofitApi(
                instance()
        )
    }
}
