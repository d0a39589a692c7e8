/*
 * Declares the Retrofit GET endpoints for motorcycles. getByMe and get add type=motorcycles to the
 * query by default. getById fetches one vehicle by its path id with no type filter.
 */
package seat.code.galnotec.api.vehicle.motorcycle

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

interface MotorcyclesRetrofitService {
    @GET("/api/vehicles/me")
    fun getByMe(
        @Query("type") type: String = "motorcycles"
    ): Call<MotorcycleApiModel>
    
    @GET("/api/vehicles/{id}")
    fun getById(
        @Path("id") id: String
    ): Call<MotorcycleApiModel>
    
    @GET("/api/vehicles")
    fun get(
        @Query("type") type: String = "motorcycles"
    ): Call<List<MotorcycleApiModel>>
}
