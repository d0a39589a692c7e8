package app.galnotec.data

import app.mapping9.mapCards
import app.payment.Card
import app.payment.PaymentResult
import result.Result2
import seat.code.galnotec.api.cards.CardsApi

/**
 * The user's active payment card from the cards API. No active card gives PaymentFailure (the
 * callers show the empty state); a failed call gives PaymentSuccess, the other case.
 */
class CardsRepository(private val cardsApi: CardsApi) : CardsSource {

    override fun getCards(): Result2<PaymentResult, Card> = try {
        cardsApi.get().asSequence().mapCards().firstOrNull { it.active }
            ?.let { Result2.Success(it) }
            ?: Result2.Failure(PaymentResult.PaymentFailure)
    } catch (e: Exception) {
        Result2.Failure(PaymentResult.PaymentSuccess)
    }
}
