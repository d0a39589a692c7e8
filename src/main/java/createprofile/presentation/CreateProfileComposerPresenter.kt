/*
 * Drives the create-profile screen: on first attach it shows a loader, loads the profile field
 * configuration and shows the form, an unavailable state or an error. Leaving by back or close
 * signs the user out, clears the pending command, tracks an analytics event, hands the view a
 * command built by mainFactory and closes it. The two exits differ only in the event they track.
 * Dismiss and retry just forward to the view.
 */
package createprofile.presentation

import app.analytics.Tracker
import app.analytics.events.NavigatedBackEvent
import app.analytics.events.ScreenWithPropertiesEvent
import app.deeplink.mainFactory
import app.profile3.ProfileAccess
import app.profile3.ProfileFieldConfiguration
import app.ui.lifecycle.LifecycleOwnerContract
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import result.Result2 as Result
import deeplink.DeepLinkRequest
import navigation.clearPendingCommand
import presentation.LifecyclePresenter
import projectconfig.ProjectItemLoader

class CreateProfileComposerPresenter(
    private val getProfileConfigurationUseCase: ProjectItemLoader,
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val tracker: Tracker
) : LifecyclePresenter<CreateProfileComposerPresenter.View>() {

    interface View : LifecycleOwnerContract {
        fun showLoading()
        fun hideLoading()
        fun showConfiguration(configuration: List<ProfileFieldConfiguration>)
        fun showError(errorMessage: String)
        fun showUnavailable()

        fun showRetryDialog()
        fun navigateBack()
        fun close()
        fun executeCommand(command: (String) -> DeepLinkRequest)
    }

    private suspend fun getProfileConfiguration() = onBackground { getProfileConfigurationUseCase.loadProjectItems() }
    private suspend fun signOut() = onBackground { signOutAndInvalidateUserSessionUseCase.execute() }

    /**
     * Sign-out is awaited before the command is cleared and the view leaves, so the main route is
     * requested only after the session has ended.
     */
    fun onBack() {
        bg {
            signOut()
            clearPendingCommand()
            tracker.track(NavigatedBackEvent(SCREEN_NAME))
            view?.executeCommand(mainFactory)
            view?.close()
        }
    }

    fun onDismiss() {
        view?.navigateBack()
    }

    fun onClose() {
        bg {
            signOut()
            clearPendingCommand()
            tracker.track(ScreenWithPropertiesEvent(SCREEN_NAME))
            view?.executeCommand(mainFactory)
            view?.close()
        }
    }

    fun onRetry() {
        view?.showRetryDialog()
    }

    fun onPresentCreateProfile() {
        // On the main scope: the loading and the form are shown from here; the configuration loads in the background.
        perform {
            view?.showLoading()

            val configurationResult = getProfileConfiguration()

            // A failure whose value is neither Granted nor Denied matches no branch, so the loader
            // hides and nothing else is shown.
            when (configurationResult) {
                is Result.Success -> {
                    view?.hideLoading()
                    view?.showConfiguration(configurationResult.value)
                }

                is Result.Failure -> {
                    view?.hideLoading()
                    when {
                        configurationResult.value == ProfileAccess.Granted -> {
                            view?.showUnavailable()
                        }

                        configurationResult.value == ProfileAccess.Denied -> {
                            view?.showError(configurationResult.value.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads only on the first attach, so a reattach does not request the configuration again.
     */
    override fun onViewAttached(firstTime: Boolean) {
        if (firstTime) {
            onPresentCreateProfile()
        }
    }

    companion object {
        /**
         * Screen name sent with both exit analytics events.
         */
        private const val SCREEN_NAME = "Registration - Personal Data"
    }
}
