/*
 * Contract for fetching the main menu configuration as one blocking call.
 */
package seat.code.galnotec.api.bo.menuconfigurations

import seat.code.galnotec.api.bo.menuconfigurations.model.MainMenuConfigurationApiModel

interface MenuConfigurationsApi {

    fun getMenuConfigurations(): MainMenuConfigurationApiModel
}
