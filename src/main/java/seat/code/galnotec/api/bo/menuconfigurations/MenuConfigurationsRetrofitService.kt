/*
 * Declares the GET request for the caller's main menu configurations, filtered by type, and
 * returns a Call that the caller must execute.
 */
package seat.code.galnotec.api.bo.menuconfigurations

import retrofit2.Call
import seat.code.galnotec.api.bo.menuconfigurations.model.MainMenuConfigurationApiModel
import seat.code.galnotec.api.bo.menuconfigurations.model.MenuConfigurationFilterTypes
import retrofit2.http.GET
import retrofit2.http.Query

interface MenuConfigurationsRetrofitService {

    @GET("/api-bo/main-menu-configurations/me")
    fun getMenuConfigurations(
        @Query("filter[type]")
        status: String = MenuConfigurationFilterTypes.FLEET_MANAGEMENT_APP.filterType
    ) : Call<MainMenuConfigurationApiModel>
}
