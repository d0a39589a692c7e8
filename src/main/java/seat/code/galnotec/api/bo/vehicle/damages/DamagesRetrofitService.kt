/*
 * Declares the Retrofit endpoints for one vehicle's damages: create, partial update, image upload
 * and listing.
 */
package seat.code.galnotec.api.bo.vehicle.damages

import retrofit2.Call

import seat.code.galnotec.api.bo.vehicle.damages.model.VehicleDamageApiModel

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface DamagesRetrofitService {

    @POST("/api-bo/vehicles/{vehicleId}/damages")
    fun createDamage(@Path("vehicleId") vehicleId: String, @Body vehicleDamage: VehicleDamageApiModel): Call<VehicleDamageApiModel>

    /**
     * PATCH sends the model to update an existing damage; the call result carries no body.
     */
    @PATCH("/api-bo/vehicles/{vehicleId}/damages/{damageId}")
    fun updateDamage(@Path("vehicleId") vehicleId: String,
                     @Path("damageId") damageId: String,
                     @Body vehicleDamage: VehicleDamageApiModel): Call<Unit>

    /**
     * Multipart request with a single file part, so several images need several calls.
     */
    @Multipart
    @POST("/api-bo/vehicles/{vehicleId}/damages/{damageId}/images")
    fun updateDamageImage(@Path("vehicleId") vehicleId: String,
                          @Path("damageId") damageId: String,
                          @Part file: MultipartBody.Part): Call<Unit>

    /**
     * Same damages collection path as createDamage, with the placeholder named id instead of
     * vehicleId.
     */
    @GET("/api-bo/vehicles/{id}/damages")
    fun getDamages(@Path("id") vehicleId: String): Call<List<VehicleDamageApiModel>>
}
