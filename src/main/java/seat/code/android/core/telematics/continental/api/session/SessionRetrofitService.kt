/*
 * Declares the Retrofit endpoint that POSTs a RequestTokenApiModel to the devices path and expects
 * the same model type back.
 */
package seat.code.android.core.telematics.continental.api.session

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import seat.code.android.core.telematics.continental.api.session.model.RequestTokenApiModel

internal interface SessionRetrofitService {
    /**
     * The leading slash makes Retrofit resolve this against the host of the base URL, dropping any
     * path the base URL carries.
     */
    @POST("/api/vehicles/devices")
    fun requestSessionToken(
        @Body request: RequestTokenApiModel,
    ): Call<RequestTokenApiModel>
}
