/*
 * Drives a web view screen for adding a payment method. On every start and on each page load or
 * reload request, it fetches the session's auth data, builds request headers and asks the view to
 * load the view's own URL. Web view callbacks record success, failure, cancel and validation
 * events to analytics under one screen title, then close the view or show an error. View calls go
 * through the nullable view, so they are skipped when no view is attached, while the analytics
 * tracking still happens.
 */
package app.pritavio

import app.analytics.Analytics
import app.analytics.Tracker
import app.analytics.events.StepFailure as ScreenError
import app.analytics.events.StepFailureEvent as ScreenErrorEvent
import app.analytics.events.ResultStatus as ScreenResult
import app.analytics.events.ScreenResultEvent
import app.analytics.events.ScreenWithPropertiesEvent
import app.ui.lifecycle.LifecycleOwnerContract
import auth.AuthSessionUseCase
import java.util.Locale
import logging.Logger as Logger2
import presentation.LifecyclePresenter
import result.Result2
import result.result

class PritaVioPresenter(
    private val getAuthDataUseCase: AuthSessionUseCase,
    private val tracker: Tracker,
    private val localeLanguageTag: String = Locale.getDefault().toLanguageTag()
) : LifecyclePresenter<PritaVioPresenter.PritaVioView>() {

    /**
     * firstTime is ignored, so each start fetches auth data again and reloads the page.
     */
    override fun onStart(firstTime: Boolean) {
        loadAddPaymentMethodPage()
    }

    /***************************************************************************************
     *  Web View api                                                                       *
     ***************************************************************************************/

    fun onPageLoadRequested() = loadAddPaymentMethodPage()

    fun onReloadRequested() = loadAddPaymentMethodPage()

    /**
     * Only records analytics and leaves the view unchanged.
     */
    fun onPaymentMethodAdded() {
        Analytics.track(ScreenResultEvent(TITLE_SCREEN, ScreenResult.Success), tracker)
    }

    /**
     * Tracking and showing the error run inside launch, not synchronously with the caller.
     */
    fun onCardValidationFailure() = launch {
        Analytics.track(ScreenErrorEvent(TITLE_SCREEN, ScreenError.CardValidationFailure), tracker)
        view?.showCardValidationError()
    }

    fun onCancelled() {
        Analytics.track(ScreenWithPropertiesEvent(TITLE_SCREEN), tracker)
        view?.close()
    }

    fun onAddMethodSuccess() {
        Analytics.track(ScreenErrorEvent(TITLE_SCREEN, ScreenError.Success), tracker)
        view?.close()
    }

    fun onAddMethodError() {
        Analytics.track(ScreenResultEvent(TITLE_SCREEN, ScreenResult.Fail), tracker)
        view?.showAddMethodError()
    }

    /**
     * The message goes only to the error log; the view shows the same generic error as
     * onAddMethodError.
     */
    fun onAddMethodFailure(message: String) = launch {
        Analytics.track(ScreenErrorEvent(TITLE_SCREEN, ScreenError.IdentityFailure), tracker)
        Logger2.error("Error in Payment Identity verification :$message")
        view?.showAddMethodError()
    }

    private fun loadAddPaymentMethodPage() = launch {
        // raise ends the block as a failure, so a Success here always carries a non-null access
        // token.
        val r = result {
            getAuthDataUseCase().bind().also {
                if (it.accessToken == null) {
                    raise(NullPointerException("Access token is null when loading webview"))
                }
            }
        }
        when (r) {
            is Result2.Success -> {
                val authData = r.value
                view?.run {
                    // The map is built mutable so the optional ID-token header can be added. With
                    // an idToken the view gets four headers; without one it gets three.
                    val webviewHeaders = mutableMapOf(
                        "Authorization" to "Bearer ${authData.accessToken}",
                        "Accept-Language" to localeLanguageTag,
                        "Accept-Version" to "v2"
                    ).apply {
                        authData.idToken?.let {
                            this["X-ID-Token"] = it
                        }
                    }
                    // Only the header names are logged, not their values.
                    Logger2.info("Headers added to webview: ${webviewHeaders.keys}")
                    // webViewUrl is read from the view at the moment of loading.
                    loadWebView(webViewUrl, webviewHeaders.toMap())
                }
            }

            is Result2.Failure -> {
                // A failure from the use case and a missing token both end here; the view shows
                // the error and nothing is tracked.
                view?.showAddMethodError()
            }
        }
    }

    /***************************************************************************************
     *  View api                                                                           *
     ***************************************************************************************/

    interface PritaVioView : LifecycleOwnerContract {
        fun showAddMethodError()
        fun showCardValidationError()
        fun loadWebView(url: String, webviewHeaders: Map<String, String>)
        fun close()
        val webViewUrl: String
    }

    companion object {
        /**
         * Every analytics event from this presenter uses this title.
         */
        private const val TITLE_SCREEN = "Add credit card"
    }
}
