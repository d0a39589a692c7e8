/*
 * Lists purchased passes from the repository, returned as an Either whose left side is a
 * ReceiptState.
 */
package app.usecase

import app.payment.PurchasedPass
import app.payment.ReceiptState
import arrow.core.Either
import result.toEither
import checkout.data.repository.PassRepository

class GetItemsUseCase(private val repository: PassRepository) {
    operator fun invoke(): Either<ReceiptState, List<PurchasedPass>> = repository.listPasses().toEither()
}
