package seat.code.galnotec.api.ixrotro

import java.util.Date

import retrofit2.Call

import seat.code.galnotec.api.ixrotro.model.IxroTroApiModel

import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

/** Retrofit definition for Station agenda endpoints. */
interface IxroTroRetrofitService {
    /** /api/stations/{stationId}/agenda */
    @f_2("/api/stations/{stationId}/agenda")
    fun getIxroTro(
        @s_2("stationId") stationId: String,
        @t_2("filter[from]") from: Date,
        @t_2("filter[to]") to: Date
    ): Call<IxroTroApiModel>
}
