/*
 * Retrofit interface for the tariffs GET request, executed by TariffRetrofitApi.
 */
package seat.code.galnotec.api.tariff

import retrofit2.Call
import retrofit2.http.GET
import seat.code.galnotec.api.tariff.model.TariffApiModel

internal interface TariffRetrofitService {

    @GET("/api/tariffs")
    fun getTariffs(): Call<List<TariffApiModel>>

}
