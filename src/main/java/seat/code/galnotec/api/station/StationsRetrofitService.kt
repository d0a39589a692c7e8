package seat.code.galnotec.api.station

import retrofit2.Call

import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StationDistanceApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface StationsRetrofitService {

    // Stations
    @f_2("/api/v2/stations")
    fun getStations(): Call<List<StationApiModel>>

    /**
     * Near-station lookups use the unversioned /api path, unlike the station lists.
     */
    @f_2("/api/stations/{id}/near")
    fun getNearStations(
        @s_2("id") stationOd: String
    ): Call<List<StationDistanceApiModel>>

    @f_2("/api/vehicle-groups")
    fun getWeldeNia(): Call<List<VehicleGroupApiModel>>

    /**
     * Shares the /api/v2/stations path with getStations; only the filter[type] value differs.
     */
    @f_2("/api/v2/stations")
    fun getStationsByType(
        @t_2("filter[type]") stationType: String
    ): Call<List<StationApiModel>>

    @f_2("/api/stations/{stationId}/relationships/vehicle-groups")
    fun getStationWeldeNia(
        @s_2("stationId") stationId: String
    ): Call<List<VehicleGroupApiModel>>

}
