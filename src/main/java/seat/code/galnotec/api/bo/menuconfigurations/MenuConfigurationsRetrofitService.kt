package seat.code.galnotec.api.bo.menuconfigurations

import retrofit2.Call
import seat.code.galnotec.api.bo.menuconfigurations.model.MainMenuConfigurationApiModel
import seat.code.galnotec.api.bo.menuconfigurations.model.MenuConfigurationFilterTypes
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface MenuConfigurationsRetrofitService {

    /**
     * Callers that pass no argument send the fleet-management filter type.
     */
    @f_2("/api-bo/main-menu-configurations/me")
    fun getMenuConfigurations(
        @t_2("filter[type]")
        status: String = MenuConfigurationFilterTypes.FLEET_MANAGEMENT_APP.filterType
    ) : Call<MainMenuConfigurationApiModel>
}
