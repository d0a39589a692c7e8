/*
 * Declares the Retrofit endpoints behind the mobility options API; each method returns a Call that
 * the caller must execute.
 */
package seat.code.galnotec.api.mobilityoptions

import jsonapi.JsonApiResource
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import seat.code.galnotec.api.mobilityoptions.model.StationOptionsApiModel
import seat.code.galnotec.api.mobilityoptions.model.VehicleOptionsApiModel

interface MobilityOptionsRetrofitService {

    @GET("/api/v2/mobility-options")
    fun getMobilityOptions(): Call<List<JsonApiResource>>

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL. The id
     * is URL-encoded into the path, and the include query names the related vehicle to return with
     * the options.
     */
    @GET("/api/v2/mobility-options/{id}?include=vehicle")
    fun getByIdWithVehicle(@Path("id") id: String): Call<VehicleOptionsApiModel?>

    @GET("/api/v2/mobility-options/{id}?include=station,options.vehicle")
    fun getStationOptionsById(@Path("id") id: String): Call<StationOptionsApiModel?>

    @GET("/api/v2/mobility-options/{id}?include=tariff")
    fun getByIdWithTariff(@Path("id") id: String): Call<VehicleOptionsApiModel?>
}
