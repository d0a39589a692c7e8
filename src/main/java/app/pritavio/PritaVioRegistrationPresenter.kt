/*
 * Runs a web-based identity check in a registration flow. On attach, reload or retry, it reads the
 * auth session, builds request headers around the access token and asks the View to load its own
 * url with them. The View reports outcomes through the public callbacks, which record analytics
 * events under "Register - Step 04" and then show an error, navigate or close. The view may be
 * absent, so every UI call goes through view?.
 */
package app.pritavio

import app.analytics.Tracker
import app.analytics.events.ScreenWithPropertiesEvent
import app.analytics.events.StepFailure
import app.analytics.events.StepFailureEvent
import app.analytics.events.ResultStatus as StepResult
import app.analytics.events.ScreenResultEvent as StepResultEvent
import app.analytics.Analytics.track
import app.deeplink.mainFactory
import app.deeplink.registrationCompletedLink
import logging.Logger as Logger2
import app.ui.lifecycle.LifecycleOwnerContract
import arrow.core.raise.either
import auth.AuthSessionUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import deeplink.DeepLinkRequest
import navigation.clearPendingCommand
import presentation.LifecyclePresenter
import result.toEither
import java.util.Locale

/**
 * localeLanguageTag is read once, at construction, from the default locale; passing a value fixes
 * the Accept-Language header regardless of device settings.
 */
class PritaVioRegistrationPresenter(
    private val signOutAndInvalidateUserSessionUseCase: SignOutAndInvalidateUserSessionUseCase,
    private val getAuthDataUseCase: AuthSessionUseCase,
    private val tracker: Tracker,
    private val localeLanguageTag: String = Locale.getDefault().toLanguageTag()
) : LifecyclePresenter<PritaVioRegistrationPresenter.View>() {

    companion object

    private fun loadIdentityPage() {
        perform {
            either {
                // A failed session lookup and a null access token both end in ifLeft, so the page
                // is never loaded without an Authorization header.
                val authData = getAuthDataUseCase().toEither().bind()
                authData.accessToken ?: run {
                    val exception = NullPointerException("Access token is null when loading webview")
                    // raise ends the either block early with this exception as the Left value,
                    // skipping the return of authData.
                    raise(exception)
                }
                authData
            }.fold(
                ifLeft = {
                    view?.showError()
                },
                ifRight = { authData ->
                    view?.run {
                        // The map is made mutable only so X-ID-Token can be added when idToken is
                        // non-null; an access token "abc" with no ID token gives three headers,
                        // including "Bearer abc".
                        val webHeaders = mapOf(
                            "Authorization" to "Bearer ${authData.accessToken}",
                            "Accept-Language" to localeLanguageTag,
                            "Accept-Version" to "v2"
                        ).toMutableMap().apply {
                            authData.idToken?.let { put("X-ID-Token", it) }
                        }
                        // Only header names are logged, the values carry the user's tokens
                        Logger2.debug("Headers added to webview: ${webHeaders.keys}")
                        // toMap hands the View a read-only copy rather than the mutable map built
                        // above.
                        loadUrl(url, webHeaders.toMap())
                    }
                }
            )
        }
    }

    private suspend fun signOut() = inBackground {
        signOutAndInvalidateUserSessionUseCase.execute()
    }

    fun hideLoading() {
        view?.hideLoadingIndicator()
    }

    fun onCardValidationFailure() {
        perform {
            track(
                StepFailureEvent(
                    action = "Register - Step 04",
                    failure = StepFailure.CardValidationFailure
                ),
                tracker
            )
            view?.showCardValidationError()
        }
    }

    /**
     * Each reload fetches the session again, so a token that changed since the first load is
     * picked up.
     */
    fun reloadIdentityPage() {
        loadIdentityPage()
    }

    fun onCloseRequested() {
        view?.showCloseConfirmation()
    }

    /**
     * Inside one perform block, sign-out is requested before the pending navigation command is
     * cleared and the main screen is opened.
     */
    fun onCloseConfirmed() {
        perform {
            track(ScreenWithPropertiesEvent(screen = "Register - Step 04"), tracker)
            signOut()
            clearPendingCommand()
            view?.run {
                navigate(mainFactory)
                close()
            }
        }
    }

    fun trackSuccess() {
        track(
            StepResultEvent("Register - Step 04", StepResult.Success),
            tracker
        )
    }

    /**
     * The message goes only to the error log; the user sees the generic error view.
     */
    fun onIdentityFailure(message: String) {
        perform {
            track(
                StepFailureEvent("Register - Step 04", StepFailure.IdentityFailure),
                tracker
            )
            Logger2.error("Error in Payment Identity verification :$message")
            view?.showError()
        }
    }

    /**
     * Navigation here needs no perform block, so it runs straight on the calling thread after
     * tracking.
     */
    fun onIdentitySuccess() {
        track(
            StepFailureEvent("Register - Step 04", StepFailure.Success),
            tracker
        )
        view?.run {
            navigate(registrationCompletedLink)
            close()
        }
    }

    fun retryIdentityPage() {
        loadIdentityPage()
    }

    fun onFailure() {
        track(
            StepResultEvent("Register - Step 04", StepResult.Fail),
            tracker
        )
        view?.showError()
    }

    /**
     * The page loads on every attach, not only the first, ignoring firstTime.
     */
    override fun onAttached(firstTime: Boolean) {
        loadIdentityPage()
    }

    interface View : LifecycleOwnerContract {
        val url: String

        fun loadUrl(url: String, headers: Map<String, String>)

        fun showCardValidationError()

        fun showCloseConfirmation()

        /**
         * The View receives a factory that builds a DeepLinkRequest from a String, not a ready
         * request.
         */
        fun navigate(link: (String) -> DeepLinkRequest)

        fun close()

        fun showError()

        fun hideLoadingIndicator()
    }
}
