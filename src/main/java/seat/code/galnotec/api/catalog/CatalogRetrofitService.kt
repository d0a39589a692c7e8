package seat.code.galnotec.api.catalog

import java.util.Date
import retrofit2.Call
import seat.code.galnotec.api.catalog.model.CatalogItemApiModel
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface CatalogRetrofitService {

    /**
     * The null default on intendedUse serves direct callers only; CatalogRetrofitApi always passes
     * it explicitly.
     */
    @f_2("/api/booking-catalog")
    fun getCatalog(
        @t_2("startTrip") startTrip: Date,
        @t_2("endTrip") endTrip: Date,
        @t_2("stationId") stationId: String,
        @t_2("intendedUse") intendedUse: IntendedUseApiModel? = null
    ): Call<List<CatalogItemApiModel>>

}
