package app.galnotec.data

import app.payment.Card
import app.payment.PaymentResult
import result.Result2

/**
 * The user's payment card, from the backend.
 */
interface CardsSource {
    fun getCards(): Result2<PaymentResult, Card>
}
