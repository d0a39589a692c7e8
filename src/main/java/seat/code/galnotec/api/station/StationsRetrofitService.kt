/*
 * Declares Retrofit endpoints that return unexecuted Call objects, which StationsRetrofitApi runs
 * synchronously.
 */
package seat.code.galnotec.api.station

import retrofit2.Call

import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StationDistanceApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StationsRetrofitService {

    // Stations
    @GET("/api/v2/stations")
    fun getStations(): Call<List<StationApiModel>>

    /**
     * A leading slash makes each path absolute from the host, which replaces any path segment of
     * the base URL.
     */
    @GET("/api/stations/{id}/near")
    fun getNearStations(
        @Path("id") stationOd: String
    ): Call<List<StationDistanceApiModel>>

    @GET("/api/vehicle-groups")
    fun getWeldeNia(): Call<List<VehicleGroupApiModel>>

    /**
     * Uses the same path as getStations. The type is added to the query as filter[type], and
     * Retrofit URL-encodes both the name and the value.
     */
    @GET("/api/v2/stations")
    fun getStationsByType(
        @Query("filter[type]") stationType: String
    ): Call<List<StationApiModel>>

    @GET("/api/stations/{stationId}/relationships/vehicle-groups")
    fun getStationWeldeNia(
        @Path("stationId") stationId: String
    ): Call<List<VehicleGroupApiModel>>

}
