/*
 * Declares fetchOrder, whose Result2 carries either a PaymentResult or a payment card.
 */
package checkout.data.repository

import app.payment.Card as PaymentCard
import app.payment.PaymentResult
import result.Result2

interface OrderRepository {
    fun fetchOrder() : Result2<PaymentResult, PaymentCard>
}
