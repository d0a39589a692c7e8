package seat.code.galnotec.api.service

import retrofit2.Call
import seat.code.galnotec.api.service.model.ServiceApiModel
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2

interface ServiceRetrofitService {

    /**
     * Returns an unstarted Call, which the caller runs with execute or enqueue.
     */
    @f_2("/api/mobile-app-service-configurations/me")
    fun getServiceConfiguration(
            @i_2("service-id") id: String
    ): Call<ServiceApiModel>
}
