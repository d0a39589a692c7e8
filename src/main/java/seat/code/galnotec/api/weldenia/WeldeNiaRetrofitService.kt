/*
 * Describes the two GET endpoints that Retrofit turns into Call objects; the id fills the path
 * segment.
 */
package seat.code.galnotec.api.weldenia

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

interface WeldeNiaRetrofitService {

    @GET("/api/vehicle-groups/{id}")
    fun getVehicleGroup(@Path("id") id: String): Call<VehicleGroupApiModel>

    @GET("/api/vehicle-groups")
    fun getWeldeNia(): Call<List<VehicleGroupApiModel>>
}
