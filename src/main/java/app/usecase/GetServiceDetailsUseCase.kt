/*
 * Resolves the pass for the current session's service: the session's id selects the pass, and the
 * either block stops at the first failure.
 */
package app.usecase

import app.payment.RefundState
import app.payment.SelectedPass
import auth.usecase.ObserveSessionUseCase
import arrow.core.Either
import result.toEither
import arrow.core.raise.either
import checkout.data.repository.PassRepository

class GetServiceDetailsUseCase(
    private val repository: PassRepository,
    private val selectedUserServiceStreamUseCase: ObserveSessionUseCase,
) {
    suspend operator fun invoke(): Either<RefundState, SelectedPass> = either<RefundState, SelectedPass> {
        val selectedUserService = selectedUserServiceStreamUseCase
            .observeSession()
            .value
        // No session or no id ends early with RefundStateDefault, before the repository is asked.
        val serviceId = selectedUserService?.id ?: raise(RefundState.RefundStateDefault)
        val passType = repository.getPass(serviceId).toEither().bind()

        passType
    }
}
