package seat.code.galnotec.api.projectconfiguration

import retrofit2.http.GET as GetRequest
import retrofit2.Call
import seat.code.galnotec.api.projectconfiguration.model.CustomerRequirementsConfigurationApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel

/**
 * ProjectConfigurationRetrofitApi runs these calls synchronously and maps their failures.
 */
interface ProjectConfigurationRetrofitService {
    @GetRequest("/api/customer-requirements-configurations/me")
    fun getCustomerRequirementsConfiguration(): Call<CustomerRequirementsConfigurationApiModel>

    /**
     * Returns a single model despite the plural method name.
     */
    @GetRequest("/api/mobile-configurations/me")
    fun getProjectConfigurations(): Call<ProjectConfigurationApiModel>
}
