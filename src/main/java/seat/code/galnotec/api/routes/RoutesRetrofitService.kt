/*
 * Retrofit definition of two GET endpoints, car and foot. Each sends origin and destination as
 * query parameters and returns a Call whose body parses into RouteApiModel.
 */
package seat.code.galnotec.api.routes

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import seat.code.galnotec.api.routes.model.RouteApiModel

internal interface RoutesRetrofitService {

    @GET("/api/routes/car")
    fun getCarRoute(@Query("origin") origin: String, @Query("destination") destination: String): Call<RouteApiModel>

    @GET("/api/routes/foot")
    fun getFootRoute(@Query("origin") origin: String, @Query("destination") destination: String): Call<RouteApiModel>
}
