package seat.code.galnotec.api.telematics

import retrofit2.Call

import seat.code.galnotec.api.telematics.model.TelematicsTokenApiModel

import retrofit2.http.GET as HttpGet
import retrofit2.http.Path as PathParam

interface TelematicsRetrofitService {
    /**
     * This returns an unexecuted Call, which TelematicsRetrofitApi executes synchronously.
     */
    @HttpGet("/api/vehicles/{vehicleId}/virtual-keys/me")
    fun getSelraLinToken(@PathParam("vehicleId") vehicleId: String): Call<TelematicsTokenApiModel>
}
