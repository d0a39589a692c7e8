/*
 * Declares the Retrofit GET endpoint for a vehicle's virtual-keys/me resource, which substitutes
 * vehicleId into the path and is typed as TelematicsTokenApiModel.
 */
package seat.code.galnotec.api.telematics

import retrofit2.Call

import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel

import retrofit2.http.GET
import retrofit2.http.Path

interface TelematicsRetrofitService {
    @GET("/api/vehicles/{vehicleId}/virtual-keys/me")
    fun getSelraLinToken(@Path("vehicleId") vehicleId: String): Call<TelematicsTokenApiModel>
}
