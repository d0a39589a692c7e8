package seat.code.galnotec.api.cards

import seat.code.galnotec.api.cards.model.CardApiModel

/**
 * The calls of this API, which CardsRetrofitApi implements over Retrofit.
 */
interface CardsApi {
    fun get(): List<CardApiModel>
}
