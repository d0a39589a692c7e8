/*
 * Fits the password-recovery repository to PassStateRepository. Resending a confirmation requests
 * a fresh recovery for the email, and setting a password confirms that recovery; each returns the
 * repository's Either unchanged.
 */
package app.auth

import app.recovery.PasswordRecoveryRepository
import arrow.core.Either
import authdata.PassStateRepository
import passes.state.ConfirmForgotPassword
import passes.state.PassAction
import passes.state.PassStatus

/**
 * Serves the auth use cases' password calls from the backend's password-recovery repository.
 */
class AuthRepositoryAdapter(private val repository: PasswordRecoveryRepository) : PassStateRepository {
    override fun resendConfirmation(email: String): Either<PassAction, Unit> =
        repository.requestPasswordRecovery(email)

    override fun setPassword(action: ConfirmForgotPassword): Either<PassStatus, Unit> =
        repository.confirmPasswordRecovery(action)
}
