/*
 * Drives logout from an account screen: a tap logs an analytics event and asks the view to
 * confirm, cancelling only logs another event, and confirming signs out inside a perform block.
 * There the sign-out result is awaited, any SSO web intent from a success goes to the view, then
 * main state is reset and the view navigates to the main deep link.
 */
package profile.presentation

import android.content.Intent
import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.ScreenDisplayedEvent
import app.analytics.events.UserTapsOnEvent
import app.deeplink.mainFactory
import app.domain.usecase.ResetUseCase
import logging.Logger
import app.mobility.Outcome
import app.model.SignOutResponse
import result.Result2 as Result
import app.screen2.Mode
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import deeplink.DeepLinkRequest
import presentation.LifecyclePresenter

class LogoutPresenter(
    private val resetMainStateUseCase: ResetUseCase,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val tracker: Tracker
) :
    LifecyclePresenter<LogoutPresenter.LogoutView>() {

    companion object {
        private const val EXTERNAL_ENTRY_POINT = "My Account"
        private const val EVENT_ACTION = "Log Out"
        private const val EVENT_CANCEL_ACTION = "Cancel Log Out"
    }

    interface LogoutView : LifecycleOwnerContract {
        fun navigate(navigationCommand: (String) -> DeepLinkRequest)
        fun showLogoutConfirmation()
        fun openIntent(intent: Intent)
    }

    fun onLogoutClicked() {
        val event = UserTapsOnEvent(EXTERNAL_ENTRY_POINT, EVENT_ACTION)
        Analytics.logEvent(event, tracker)
        // Confirmation is only requested here; sign-out waits for onLogoutConfirmed.
        view?.showLogoutConfirmation()
    }

    fun onLogoutCancelled() {
        val event = UserTapsOnEvent(EXTERNAL_ENTRY_POINT, EVENT_CANCEL_ACTION)
        tracker.track(event)
    }

    fun onLogoutConfirmed() {
        perform {
            val event = ScreenDisplayedEvent(EXTERNAL_ENTRY_POINT)
            tracker.track(event)
            // Result2 lists the failure type first, so Success carries the SignOutResponse and
            // Failure a Mode.
            when (val result = logoutAndInvalidateUserSession()) {
                is Result.Success -> {
                    // A successful sign-out without an SSO web intent opens nothing.
                    result.value.ssoWebIntent?.let { data ->
                        view?.openIntent(data.intent)
                    }
                }
                is Result.Failure -> {
                    val error = result.error
                    Logger.error("Logout has failed. Error: $error")
                }
            }
            // Runs after both branches, so a failed sign-out still resets state and navigates
            // away.
            resetMainState()
            view?.navigate(mainFactory)
        }
    }

    private suspend fun logoutAndInvalidateUserSession(): Result<Mode, SignOutResponse> =
        await { signOutAndInvalidateUserSessionUseCase.execute(false) }

    private suspend fun resetMainState() {
        await { resetMainStateUseCase.reset(Outcome.Pending) }
    }
}
