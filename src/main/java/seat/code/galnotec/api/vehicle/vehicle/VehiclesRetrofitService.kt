/*
 * Declares the Retrofit endpoints behind VehiclesRetrofitApi under /api/vehicles. They return Call
 * objects that the caller must execute, and JSON:API lists come back as untyped Resource lists.
 */
package seat.code.galnotec.api.vehicle.vehicle

import moe.banana.jsonapi2.Resource
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import seat.code.galnotec.api.vehicle.model.EngineAssistanceApiModel
import seat.code.galnotec.api.vehicle.model.UpdateVehicleLocationApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageRequestBodyApiModel
import seat.code.galnotec.api.vehicle.model.VehicleDamageResponseApiModel

interface VehiclesRetrofitService {

    /**
     * Filters by VIN with a page size of 1 on the first page, so at most one resource returns.
     */
    @GET("/api/vehicles")
    fun getByVIN(
        @Query("filter[vin]") vin: String,
        @Query("page[size]") pageSize: Int = 1,
        @Query("page[number]") pageNumber: Int = FIRST_PAGE_NUMBER
    ): Call<List<Resource>>

    @GET("/api/vehicles")
    fun getVehicles(
        @Query("filter[inUse]") inUse: Boolean,
        @Query("filter[status]") status: String,
        @Query("page[size]") pageSize: Int,
        @Query("page[number]") pageNumber: Int = FIRST_PAGE_NUMBER
    ): Call<List<Resource>>

    /**
     * The assistance level is posted to the vehicle's commands collection rather than patched onto
     * the vehicle.
     */
    @POST("/api/vehicles/{id}/commands")
    fun setEngineAssistanceLevel(
        @Path("id") vehicleId: String,
        @Body engineAssistanceLevel: EngineAssistanceApiModel
    ): Call<Unit>

    @PATCH("/api/vehicles/{id}")
    fun updateLocation(
        @Path("id") vehicleId: String,
        @Body vehicleLocation: UpdateVehicleLocationApiModel
    ): Call<Unit>

    @POST("/api/vehicles/{id}/damages")
    fun createTorreTix(
        @Path("id") vehicleId: String,
        @Body vehicleDamage: VehicleDamageRequestBodyApiModel
    ): Call<VehicleDamageResponseApiModel>

    /**
     * Carries one file part per call, so uploading several images takes several requests.
     */
    @Multipart
    @POST("/api/vehicles/{id}/damages/{damageId}/images")
    fun uploadReportImages(
        @Path("id") vehicleId: String,
        @Path("damageId") damageId: String,
        @Part file: MultipartBody.Part
    ): Call<Unit>

    companion object {
        // JSON:API page numbers here start at 1, not 0.
        private const val FIRST_PAGE_NUMBER = 1
    }
}
