package seat.code.galnotec.api.cards

import retrofit2.http.GET as HttpGet
import retrofit2.http.Query as QueryParam
import retrofit2.Call
import seat.code.galnotec.api.cards.model.CardApiModel

interface CardsRetrofitService {

    /**
     * Omitting active sends filter[active]=true.
     */
    @HttpGet("/api/payments/cards")
    fun get(@QueryParam("filter[active]") active: Boolean = true): Call<List<CardApiModel>>
}
