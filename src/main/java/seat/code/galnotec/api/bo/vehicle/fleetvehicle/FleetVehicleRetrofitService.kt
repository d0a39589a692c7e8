/*
 * Retrofit declarations for the back-office vehicles endpoints, each returning an unexecuted Call
 * that FleetVehicleRetrofitApi runs.
 */
package seat.code.galnotec.api.bo.vehicle.fleetvehicle

import jsonapi.JsonApiResource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.UpdateVehicleStatusApiModel
import seat.code.galnotec.api.bo.vehicle.fleetvehicle.model.VehicleViewApiModel

interface FleetVehicleRetrofitService {

    /**
     * With the defaults only page 1 is requested, holding up to 2000 vehicles.
     */
    @GET("/api-bo/vehicles")
    fun getFleet(
        @Query("page[size]") pageSize: Int = LARGE_PAGE_SIZE,
        @Query("page[number]") pageNumber: Int = FIRST_PAGE_NUMBER,
    ): Call<List<VehicleViewApiModel>>

    /**
     * Each entry of the filter map becomes its own query parameter next to the paging ones.
     */
    @GET("/api-bo/vehicles")
    fun getFleetFiltered(
        @QueryMap filters: Map<String, String>,
        @Query("page[size]") pageSize: Int = LARGE_PAGE_SIZE,
        @Query("page[number]") pageNumber: Int = FIRST_PAGE_NUMBER,
    ): Call<List<VehicleViewApiModel>>

    /**
     * The VIN is sent as a like-filter on the vehicles list.
     */
    @GET("/api-bo/vehicles")
    fun getFleetVehicleViewByVIN(
        @Query("filter[vin_like]") vehicleVIN: String,
    ): Call<VehicleViewApiModel>

    /**
     * The include parameter is fixed in the path and the id is substituted into it.
     */
    @GET("/api-bo/vehicles/{id}?include=station")
    fun getFleetVehicleByVIN(
        @Path(value = "id") vehicleId: String,
    ): Call<JsonApiResource>

    @PATCH("/api-bo/vehicles/{id}")
    fun updateVehicle(
        @Path(value = "id") vehicleId: String,
        @Body updateVehicleStatusApiModel: UpdateVehicleStatusApiModel,
    ): Call<Unit>

    /**
     * Defaults shared by the two list requests so both ask for the same large first page.
     */
    companion object {
        private const val FIRST_PAGE_NUMBER = 1
        private const val LARGE_PAGE_SIZE = 2000
    }
}
