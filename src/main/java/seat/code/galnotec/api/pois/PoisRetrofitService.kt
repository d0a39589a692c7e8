/*
 * Declares the Retrofit GET call on /api/pois returning a POI list.
 */
package seat.code.galnotec.api.pois

import retrofit2.Call
import retrofit2.http.GET
import seat.code.galnotec.api.pois.model.PoiApiModel

interface PoisRetrofitService {
    @GET("/api/pois")
    fun getPois(): Call<List<PoiApiModel>>
}
