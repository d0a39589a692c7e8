/*
 * Wires the configuration API into Kodein DI by building the Retrofit service from the container's
 * Retrofit instance and wrapping it in ProjectConfigurationRetrofitApi, bound as
 * ProjectConfigurationApi.
 */
package seat.code.galnotec.api.projectconfiguration.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import retrofit2.Retrofit
import seat.code.galnotec.api.projectconfiguration.ProjectConfigurationApi
import seat.code.galnotec.api.projectconfiguration.ProjectConfigurationRetrofitApi
import seat.code.galnotec.api.projectconfiguration.ProjectConfigurationRetrofitService

/**
 * Api module created from [ProjectConfigurationRetrofitService] and [ProjectConfigurationRetrofitApi] bindings.
 */
val projectConfigurationsApiModule = DI.Module("projectConfigurationsApiModule") {
    // provider builds a new service proxy on each retrieval, and it needs a Retrofit binding in
    // the same container.
    bind<ProjectConfigurationRetrofitService>() with provider {
        instance<Retrofit>().create(ProjectConfigurationRetrofitService::class.java)
    }
    // The service resolves through the binding above, so each ProjectConfigurationApi retrieval
    // also gets a fresh service.
    bind<ProjectConfigurationApi>() with provider {
        val service = instance<ProjectConfigurationRetrofitService>()
        ProjectConfigurationRetrofitApi(service)
    }
}
