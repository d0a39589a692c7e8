/*
 * Retrofit GET for payment cards; callers that omit the argument, like CardsRetrofitApi, send
 * filter[active]=true.
 */
package seat.code.galnotec.api.cards

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call
import seat.code.galnotec.api.cards.model.CardApiModel

interface CardsRetrofitService {

    @GET("/api/payments/cards")
    fun get(@Query("filter[active]") active: Boolean = true): Call<List<CardApiModel>>
}
