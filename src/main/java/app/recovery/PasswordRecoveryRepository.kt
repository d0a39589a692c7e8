/*
 * Declares password recovery requests and confirmations, each failing with its own state type:
 * PassAction for requests and PassStatus for confirmations.
 */
package app.recovery

import arrow.core.Either
import passes.state.ConfirmForgotPassword
import passes.state.PassAction
import passes.state.PassStatus

interface PasswordRecoveryRepository {
    fun requestPasswordRecovery(email: String): Either<PassAction, Unit>

    fun confirmPasswordRecovery(confirmForgotPassword: ConfirmForgotPassword): Either<PassStatus, Unit>
}
