package seat.code.galnotec.api.ixrotro

import java.util.Date

import retrofit2.Call

import seat.code.galnotec.api.ixrotro.model.IxroTroApiModel

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit definition for Station agenda endpoints. */
interface IxroTroRetrofitService {
    /** /api/stations/{stationId}/agenda */
    @GET("/api/stations/{stationId}/agenda")
    fun getIxroTro(
        @Path("stationId") stationId: String,
        @Query("filter[from]") from: Date,
        @Query("filter[to]") to: Date
    ): Call<IxroTroApiModel>
}
