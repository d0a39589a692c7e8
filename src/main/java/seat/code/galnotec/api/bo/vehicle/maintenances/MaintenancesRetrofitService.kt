/*
 * Defines the Retrofit endpoints for a vehicle's maintenance records under /api-bo/vehicles; each
 * method returns an unexecuted Call that the caller must execute or enqueue.
 */
package seat.code.galnotec.api.bo.vehicle.maintenances

import retrofit2.Call

import seat.code.galnotec.api.bo.vehicle.maintenances.model.MaintenanceApiModel


import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface MaintenancesRetrofitService {
  /**
   * Leading slashes make every path here resolve from the base URL's host root, ignoring any path
   * segment in the base URL.
   */
  @POST("/api-bo/vehicles/{id}/maintenances")
  fun createMaintenance(
    @Path("id") vehicleId: String,
    @Body maintenance: MaintenanceApiModel
  ): Call<Unit>

  @DELETE("/api-bo/vehicles/{vehicleId}/maintenances/{maintenanceId}")
  fun deleteMaintenance(
    @Path("vehicleId") vehicleId: String,
    @Path("maintenanceId") maintenanceId: String
  ): Call<Unit>

  @POST("/api-bo/vehicles/{vehicleId}/maintenances/{maintenanceId}/finish")
  fun finishMaintenance(
    @Path("vehicleId") vehicleId: String,
    @Path("maintenanceId") maintenanceId: String,
    @Body maintenance: MaintenanceApiModel
  ): Call<Unit>

  /**
   * The '-' prefix on startsOn requests descending order, newest start date first, under JSON:API
   * sort syntax.
   */
  @GET("/api-bo/vehicles/{id}/maintenances?sort=-startsOn")
  fun getMaintenances(@Path("id") vehicleId: String): Call<List<MaintenanceApiModel>>

  @PATCH("/api-bo/vehicles/{vehicleId}/maintenances/{maintenanceId}")
  fun updateMaintenance(
    @Path("vehicleId") vehicleId: String,
    @Path("maintenanceId") maintenanceId: String,
    @Body maintenance: MaintenanceApiModel
  ): Call<MaintenanceApiModel>

}
