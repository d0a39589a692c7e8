/*
 * Fetches the current order without suspending and returns an Either holding a PaymentResult or
 * the payment card.
 */
package app.usecase

import app.payment.Card as PaymentCard
import app.payment.PaymentResult
import arrow.core.Either
import checkout.data.repository.OrderRepository
import result.toEither

class GetCheckoutStateUseCase(private val repository: OrderRepository) {
    fun getState(): Either<PaymentResult, PaymentCard> = repository.fetchOrder().toEither()
}
