/*
 * Presents the profile screen: loading is shown on the first attach, onUpdateProfile awaits the
 * profile in a perform block and shows its name and details or an error, and closing logs an
 * analytics event before closing the view. Dismissing the missing-profile dialog signs out before
 * closing, ignoring the sign-out result.
 */
package profile.presentation

import app.account.ProfileLoader
import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.ScreenWithPropertiesEvent
import logging.Logger
import app.model.SignOutResponse
import app.profile.Profile
import app.profile.ValidationState
import app.profile.formatFullName
import result.Result2 as Result
import result.toResult2
import app.screen2.Mode
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import presentation.LifecyclePresenter

class ProfileComposerPresenter(
    private val getProfileUseCase: ProfileLoader,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val tracker: Tracker
) : LifecyclePresenter<ProfileComposerPresenter.ProfileComposerView>() {

    companion object {
        private const val EXTERNAL_ENTRY_POINT = "My Account"
    }

    /**
     * Later attaches leave the loading state untouched; onUpdateProfile hides it in both outcomes.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) view?.showLoading()
    }

    interface ProfileComposerView : LifecycleOwnerContract {

        fun showProfileLoadError()
        fun showGenericError()
        fun showProfileDetails(profile: Profile)
        fun showProfileDoesNotExist()

        fun showLoading()
        fun hideLoading()
        fun close()
        fun showFullName(fullName: String)
    }

    /**
     * Same path as the close button, including the analytics event.
     */
    fun onProfileScreenClosedRequested() = onCloseClicked()

    fun onCloseClicked() {
        val event = ScreenWithPropertiesEvent(EXTERNAL_ENTRY_POINT)
        Analytics.logEvent(event, tracker)
        view?.close()
    }

    fun onDismissProfileDoesNotExistDialog() {
        perform {
            signOut()
            // Closes after the awaited sign-out whatever its result.
            view?.close()
        }
    }

    fun onUpdateProfile() {
        perform {
            val profile = getProfile()
            when (profile) {
                is Result.Success -> {
                    view?.hideLoading()
                    // If the full name cannot be formatted this shows the load error, yet the
                    // details below are still shown.
                    showProfile(profile.value)
                    view?.showProfileDetails(profile.value)
                }
                is Result.Failure -> {
                    val error = profile.error
                    Logger.error("Error on get profile: $error")
                    view?.hideLoading()

                    // The failure carries a ValidationState; only Valid is read as a missing
                    // profile, and every other state shows both the load error and the generic
                    // error.
                    if (error is ValidationState.Valid) {
                        view?.showProfileDoesNotExist()
                    } else {
                        view?.showProfileLoadError()
                        view?.showGenericError()
                    }
                }
            }
        }
    }

    /**
     * toResult2 converts the loader's result so failures arrive as a ValidationState.
     */
    private suspend fun getProfile(): Result<ValidationState, Profile> =
        await { getProfileUseCase.getProfile().toResult2() }

    private fun showProfile(profile: Profile) {
        val fullName = profile.formatFullName()
        if (fullName == null) {
            view?.showProfileLoadError()
        } else {
            view?.showFullName(fullName)
        }
    }

    private suspend fun signOut(): Result<Mode, SignOutResponse> =
        await { signOutAndInvalidateUserSessionUseCase.execute() }
}
