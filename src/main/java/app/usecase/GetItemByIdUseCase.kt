/*
 * Looks up one purchased pass by id, returned as an Either whose left side is a ReceiptState.
 */
package app.usecase

import app.payment.PurchasedPass
import app.payment.ReceiptState
import arrow.core.Either
import result.toEither
import checkout.data.repository.PassRepository

class GetItemByIdUseCase(private val repository: PassRepository) {
    operator fun invoke(id: String): Either<ReceiptState, PurchasedPass> = repository.getPassById(id).toEither()
}
