package seat.code.galnotec.api.bo.vehicle.maintenances

import retrofit2.Call

import seat.code.galnotec.api.bo.vehicle.maintenances.model.MaintenanceApiModel

import kotlin.Unit as z_2

import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface MaintenancesRetrofitService {
  @o_2("/api-bo/vehicles/{id}/maintenances")
  fun createMaintenance(
    @s_2("id") vehicleId: String,
    @a_2 maintenance: MaintenanceApiModel
  ): Call<z_2>

  @b_2("/api-bo/vehicles/{vehicleId}/maintenances/{maintenanceId}")
  fun deleteMaintenance(
    @s_2("vehicleId") vehicleId: String,
    @s_2("maintenanceId") maintenanceId: String
  ): Call<z_2>

  /**
   * Finishing has its own /finish sub-path and still sends the maintenance body.
   */
  @o_2("/api-bo/vehicles/{vehicleId}/maintenances/{maintenanceId}/finish")
  fun finishMaintenance(
    @s_2("vehicleId") vehicleId: String,
    @s_2("maintenanceId") maintenanceId: String,
    @a_2 maintenance: MaintenanceApiModel
  ): Call<z_2>

  /**
   * The sort is fixed in the path; the leading minus asks for descending startsOn.
   */
  @f_2("/api-bo/vehicles/{id}/maintenances?sort=-startsOn")
  fun getMaintenances(@s_2("id") vehicleId: String): Call<List<MaintenanceApiModel>>

  @n_2("/api-bo/vehicles/{vehicleId}/maintenances/{maintenanceId}")
  fun updateMaintenance(
    @s_2("vehicleId") vehicleId: String,
    @s_2("maintenanceId") maintenanceId: String,
    @a_2 maintenance: MaintenanceApiModel
  ): Call<MaintenanceApiModel>

}
