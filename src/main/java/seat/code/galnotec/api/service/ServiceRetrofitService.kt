/*
 * Declares the Retrofit endpoint for the caller's service configuration, sending the id as the
 * service-id header, not in the path.
 */
package seat.code.galnotec.api.service

import retrofit2.Call
import seat.code.galnotec.api.service.model.ServiceApiModel
import retrofit2.http.GET
import retrofit2.http.Header

interface ServiceRetrofitService {

    @GET("/api/mobile-app-service-configurations/me")
    fun getServiceConfiguration(
            @Header("service-id") id: String
    ): Call<ServiceApiModel>
}
