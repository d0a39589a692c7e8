/*
 * Signs a user in through three repositories in a fixed order: authenticate, save the returned
 * session, mark the session type as default, then refresh user services. A failure at either of
 * the first two steps skips every later step and is returned as the Result's failure value.
 */
package auth.usecase

import result.Result2 as Result
import Ui.AuthRepository2 as AuthRepository
import Ui.SessionManager
import Ui.UserServiceRepository
import app.model.LoginMethod
import app.model.Session
import app.screen2.Theme2 as Theme

class LoginUseCase2(
    private val authRepository: AuthRepository,
    private val sessionRepository: SessionManager,
    private val serviceRepository: UserServiceRepository
) {
    fun login(email: String, password: String): Result<Theme, Unit> {
        // An authentication failure passes through as is; only a successful login's session
        // reaches mapSession.
        val loginResult = when (val authResult = authRepository.login(email, password)) {
            is Result.Success -> mapSession(authResult.value)
            is Result.Failure -> authResult
        }
        if (loginResult is Result.Success) {
            // Runs only after the session was saved, so a failed save leaves the session type
            // untouched.
            sessionRepository.setSessionType(LoginMethod.DEFAULT)
        }
        val author = when (loginResult) {
            is Result.Success -> {
                // The refresh call's outcome is not checked; success is reported once the session
                // was saved.
                serviceRepository.refreshUserServices()
                Result.Success(Unit)
            }

            is Result.Failure -> loginResult
        }
        return author
    }

    // Stores the session; a storage error becomes Theme.Dark
    private fun mapSession(session: Session): Result<Theme, Unit> {
        return when (val saveResult = sessionRepository.saveSession(session)) {
            is Result.Success -> Result.Success(saveResult.value)
            is Result.Failure -> Result.Failure(Theme.Dark)
        }
    }
}
