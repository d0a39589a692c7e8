/*
 * Declares the pairing endpoints: two POSTs under /api/vehicles/me that take JSON bodies, and one
 * DELETE with no body. No path names a vehicle, so the vin and code travel only in the bodies.
 */
package seat.code.galnotec.api.vehicle.motorcycle

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleRequestPairingCodeApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleRequestPairingCodeVerificationApiModel

interface MotorcyclesPairingRetrofitService {
    @POST("/api/vehicles/me/confirmation-codes")
    fun requestPairingCode(
        @Body body: MotorcycleRequestPairingCodeApiModel,
    ): Call<Unit>
    
    @POST("/api/vehicles/me/pairings")
    fun verifyPairingCode(
        @Body body: MotorcycleRequestPairingCodeVerificationApiModel,
    ): Call<Unit>
    
    @DELETE("/api/vehicles/me/pairings/me")
    fun unpair(
    ): Call<Unit>
}
