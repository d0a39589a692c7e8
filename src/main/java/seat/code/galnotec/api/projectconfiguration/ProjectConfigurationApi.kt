/*
 * Declares the two configuration reads, customer requirements and project configuration, which
 * return their models directly and block until the data is available.
 */
package seat.code.galnotec.api.projectconfiguration

import seat.code.galnotec.api.projectconfiguration.model.CustomerRequirementsConfigurationApiModel
import seat.code.galnotec.api.projectconfiguration.model.ProjectConfigurationApiModel

interface ProjectConfigurationApi {
    fun getCustomerRequirementsConfiguration(): CustomerRequirementsConfigurationApiModel
    fun getProjectConfiguration(): ProjectConfigurationApiModel
}
