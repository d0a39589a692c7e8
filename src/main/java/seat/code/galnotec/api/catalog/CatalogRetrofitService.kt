/*
 * Retrofit definition of the catalog GET request, where each argument becomes a query parameter
 * and a null intendedUse leaves that parameter out of the URL.
 */
package seat.code.galnotec.api.catalog

import java.util.Date
import retrofit2.Call
import seat.code.galnotec.api.catalog.model.CatalogItemApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import retrofit2.http.GET
import retrofit2.http.Query

interface CatalogRetrofitService {

    @GET("/api/booking-catalog")
    fun getCatalog(
        @Query("startTrip") startTrip: Date,
        @Query("endTrip") endTrip: Date,
        @Query("stationId") stationId: String,
        @Query("intendedUse") intendedUse: IntendedUseApiModel? = null
    ): Call<List<CatalogItemApiModel>>

}
