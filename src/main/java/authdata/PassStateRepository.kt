package authdata

import arrow.core.Either
import passes.state.ConfirmForgotPassword
import passes.state.PassAction
import passes.state.PassStatus

/**
 * The password-recovery calls as the auth use cases make them: send the recovery code to an e-mail
 * address, and set a new password with that code.
 */
interface PassStateRepository {
    fun resendConfirmation(email: String): Either<PassAction, Unit>

    fun setPassword(action: ConfirmForgotPassword): Either<PassStatus, Unit>
}
