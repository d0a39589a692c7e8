/*
 * Declares the Retrofit GET endpoints for the current user's customer-requirements and mobile
 * configurations, each returning a Call that ProjectConfigurationRetrofitApi executes.
 */
package seat.code.galnotec.api.projectconfiguration

import retrofit2.http.GET
import retrofit2.Call
import seat.code.galnotec.api.projectconfiguration.model.CustomerRequirementsConfigurationApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel

interface ProjectConfigurationRetrofitService {
    @GET("/api/customer-requirements-configurations/me")
    fun getCustomerRequirementsConfiguration(): Call<CustomerRequirementsConfigurationApiModel>

    @GET("/api/mobile-configurations/me")
    fun getProjectConfigurations(): Call<ProjectConfigurationApiModel>
}
