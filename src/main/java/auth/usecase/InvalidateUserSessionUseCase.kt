/*
 * Refreshes the session through SessionManager and maps the outcome to a Result2 with
 * UserRefreshError. Only a successful refresh also calls updateUserServices, which clears the
 * selected user service and then refreshes the service list inside launch and runInBackground.
 */
package auth.usecase

import auth.UserRefreshError
import result.Result2
import Ui.SessionManager
import Ui.UserServiceRepository
import app.threading.UseCaseFactory.launch as launchInBackground
import app.threading.UseCaseFactory.runInBackground

class InvalidateUserSessionUseCase(
    private val sessionRepository: SessionManager,
    private val serviceRepository: UserServiceRepository
) {

    fun invalidateSession(): Result2<UserRefreshError, Unit> =
        sessionRepository.refreshSession().let {
            // A failed refresh leaves the user services untouched, and the service update's own
            // outcome never changes the returned value.
            if (it is Result2.Success) {
                updateUserServices()
            }
            // Any repository error is reported as the same use case error
            when (it) {
                is Result2.Success -> Result2.Success(it.value)
                is Result2.Failure -> Result2.Failure(UserRefreshError.Label)
            }
        }

    private fun updateUserServices() {
        launchInBackground {
            runInBackground {
                serviceRepository.run {
                    clearSelectedUserService()
                    refreshUserServices()
                }
            }
        }
    }
}
