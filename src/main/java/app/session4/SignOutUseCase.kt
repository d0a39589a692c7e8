/*
 * Signs the user out and resets persisted and in-memory app state when multi-project is enabled.
 * Otherwise it fails with NotificationAction.Dismiss. Sign-out runs only for a valid session. The
 * main state is reset with Outcome.Failed only after the persisted data reset succeeds.
 */
package app.session4

import app.config.requireFeatures
import app.domain.usecase.ResetPersistedAppDataUseCase
import app.domain.usecase.ResetUseCase
import app.notification.NotificationAction
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import result.Result2
import result.result
import usecase.NoResultNoParamsUseCase
import app.mobility.Outcome

class SignOutUseCase(
    private val imLoggedInUseCase: ValidateSessionUseCase,
    private val signOutUseCase: auth.usecase.SignOutUseCase,
    private val resetPersistedAppDataUseCase: ResetPersistedAppDataUseCase,
    private val resetMainStateUseCase: ResetUseCase,
    private val isMultiProject: Boolean = requireFeatures().isMultiProject,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : NoResultNoParamsUseCase<NotificationAction>(defaultDispatcher) {

    private fun isLoggedIn(): Boolean = imLoggedInUseCase.validateSession().isRight()

    /**
     * A sign-out Left becomes a failure carrying NotificationAction.Clear; a Right is passed
     * through as success.
     */
    private fun signOut(): Result2<NotificationAction.Clear, Unit> = signOutUseCase.signOut().fold(
        { Result2.Success(it) },
        { Result2.Failure(NotificationAction.Clear) }
    )

    /**
     * A failed persisted reset returns an Open failure before the main state reset runs.
     */
    private fun resetAppData(): Result2<NotificationAction.Open, Unit> = resetPersistedAppDataUseCase.reset().fold(
        ifRight = {
            resetMainStateUseCase.reset(Outcome.Failed)
            Result2.Success(Unit)
        },
        ifLeft = { Result2.Failure(NotificationAction.Open) }
    )

    // Failures of signing out and resetting are not propagated; the result is Unit once past the project check
    override suspend fun execute(): Result2<NotificationAction, Unit> = result {
        if (!isMultiProject) {
            // raise leaves the block at once, so neither sign-out nor reset runs.
            return@result raise(NotificationAction.Dismiss)
        }
        if (isLoggedIn()) {
            // An invalid session skips sign-out, but the reset below still runs.
            signOut()
        }
        resetAppData()
    }
}
