/*
 * Runs the account deletion flow for a ProfileErrorView. On the first attach it shows or hides the
 * delete action from the account deletion feature flag. Taps are tracked through Analytics, and
 * confirming runs the logout use case, then either navigates to login or shows an error view
 * chosen from the failure's ProcessingState. Every view call goes through getView()?, so nothing
 * is shown when no view is attached.
 */
package profile.presentation

import app.account.LogoutUseCase
import app.analytics.Analytics
import app.analytics.events.ScreenViewedEvent
import app.analytics.events.UserTapsOnEvent
import app.analytics.Tracker
import result.Result2 as Result
import result.toResult2
import app.config.requireFeatures
import app.profile.ProcessingState
import app.ui.lifecycle.LifecycleOwnerContract
import presentation.LifecyclePresenter

class ProfileErrorPresenter(
    private val deleteUserUseCase: LogoutUseCase,
    private val tracker: Tracker,
) : LifecyclePresenter<ProfileErrorPresenter.ProfileErrorView>() {

    interface ProfileErrorView : LifecycleOwnerContract {
        fun showDeleteAction()
        fun hideDeleteAction()
        fun showDeleteConfirmation()
        fun close()
        fun navigateToLogin()
        fun showLoading()
        fun hideLoading()
        fun showDeleteFailed()
        fun showSessionExpired()
        fun showGenericError()
        fun showNetworkError()
        fun showError(error: String)
    }

    companion object {}

    /**
     * Only the first attach reads the flag; later attaches keep whatever the view already shows.
     */
    override fun onViewAttached(firstTime: Boolean){
        if (firstTime) {
            updateDeleteState()
        }
    }

    private fun updateDeleteState() {
        when (requireFeatures().isAccountDeletionEnabled) {
            true -> getView()?.showDeleteAction()
            false -> getView()?.hideDeleteAction()
        }
    }

    /**
     * Calls logout inside onBackground and converts its outcome to Result2 with toResult2.
     */
    private suspend fun deleteUser() = onBackground { deleteUserUseCase.logout().toResult2() }

    /**
     * Only tracks the tap and asks for confirmation; the account is acted on only in
     * onDeleteUserConfirmed.
     */
    fun onDeleteAccountClicked() {
        val event = UserTapsOnEvent(
            screen = "My account",
            view = "Delete account",
        )

        Analytics.track(event, tracker)

        getView()?.showDeleteConfirmation()
    }

    /**
     * Only records the cancel tap; the view itself handles dismissing the confirmation.
     */
    fun onCancelDeleteAccountClicked() {
        val event = UserTapsOnEvent(
            screen = "My account",
            view = "Cancel Delete Account",
        )

        Analytics.track(event, tracker)
    }

    /**
     * The loading indicator is shown before the call and hidden on both the success and the
     * failure branch before anything else is shown.
     */
    fun onDeleteUserConfirmed() {
        perform {
            getView()?.showLoading()

            when (val result = deleteUser()) {
                is Result.Success<*> -> {
                    val event =
                        ScreenViewedEvent(
                            screen = "My account",
                        )

                    Analytics.track(event, tracker)

                    getView()?.hideLoading()
                    getView()?.navigateToLogin()
                }

                is Result.Failure<*> -> {
                    // The failure value is cast to ProcessingState, and each of its five states
                    // leads to exactly one view error call, with Success passing its toString text
                    // to showError.
                    val error = result.value as ProcessingState

                    getView()?.hideLoading()

                    when (error) {
                        ProcessingState.Failure -> getView()?.showDeleteFailed()
                        ProcessingState.Empty -> getView()?.showNetworkError()
                        ProcessingState.Loading -> getView()?.showGenericError()
                        ProcessingState.Idle -> getView()?.showSessionExpired()
                        ProcessingState.Success -> getView()?.showError(error.toString())
                    }
                }
            }
        }
    }

    fun onCloseClicked() {
        getView()?.close()
    }
}
