/*
 * Declares the GET endpoints that Retrofit implements at runtime through the singleton binding in
 * parkingAreasApiModule. ParkingAreasRetrofitApi calls getAreas, while get's defaults select
 * active main-area parking stations.
 */
package seat.code.galnotec.api.parkingarea.parkingarea

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import seat.code.galnotec.api.parkingarea.parkingarea.model.AreaApiModel
import seat.code.galnotec.api.parkingarea.parkingarea.model.ParkingAreaApiModel

/**
 * Retrofit service.
 */
interface ParkingAreasRetrofitService {

    /**
     * Returns list of available parking areas.
     */
    @GET("/api/stations")
    fun get (
        @Query("type")              type: String = "parking-areas",
        @Query("filter[status]")    filterStatus: String = "active",
        @Query("filter[areaType]")  filterAreaType: String = "main-area"
    ): Call<List<ParkingAreaApiModel>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so by default no areaType filter
     * is sent.
     */
    @GET("/api/areas")
    fun getAreas (
        @Query("filter[areaType]")  filterAreaType: String? = null
    ): Call<List<AreaApiModel>>
}
