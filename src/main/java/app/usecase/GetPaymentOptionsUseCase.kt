/*
 * Suspends to read the credits balance, returned as an Either whose left side is a LockState.
 */
package app.usecase

import app.payment.CreditsBalance
import app.payment.LockState
import arrow.core.Either
import result.toEither
import checkout.data.repository.CreditsRepository

class GetPaymentOptionsUseCase(private val repository: CreditsRepository) {
    suspend operator fun invoke(): Either<LockState, CreditsBalance> = repository.getBalance().toEither()
}
