/*
 * Hosts a payment-method registration page in a WebView and wires it to
 * PritaVioRegistrationPresenter as that presenter's View. initViews sets up the WebView first and
 * only then attaches the presenter, which can read url and call loadUrl to load the page. Page
 * completions and main-frame load errors are reported back to the presenter. The page script
 * reports card validation failure, success or failure through the bridge exposed as "Android". The
 * presenter answers through the View methods, which show dialogs, navigate by deep link or finish
 * the host activity.
 */
package seat.code.galnotec.pritavio.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewFeature
import app.base.BaseBindingFragment
import app.config.requireConfiguration
import databinding.PaymentAddMethodBinding2
import deeplink.DeepLinkRequest
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import injection.pritaVioDi
import java.nio.charset.StandardCharsets
import logging.Logger as Logger2
import org.kodein.di.instance
import app.res.values.ColorRes
import app.res.values.DrawableRes
import app.res.values.LayoutRes
import app.res.values.PaymentStrings
import app.pritavio.PritaVioRegistrationPresenter
import app.settings.FeatureFlags
import extensions.tagOf as tagFor
import app.ui.util.finishHostActivity
import extensions.getUserAgentAppVersion
import app.ui.util.showCancelDialog
import webview.configureAllowedHosts

internal class PritaVioFragment2 :
    BaseBindingFragment<PaymentAddMethodBinding2>(LayoutRes.secondLayout),
    PritaVioRegistrationPresenter.View,
    FeatureFlags {

    /**
     * Injected function that takes a possibly null Context and a builder from scheme to
     * DeepLinkRequest; only the navigate override below calls it.
     */
    private val navigate: (Context?, (String) -> DeepLinkRequest) -> Unit by pritaVioDi().instance()
    private val presenter: PritaVioRegistrationPresenter by pritaVioDi().instance()

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(): Unit = with(binding.paymentsWebview) {
        WebView.setWebContentsDebuggingEnabled(false)
        clearHistory()

        // Appends to the default user agent rather than replacing it, so the server sees the stock
        // string followed by the app version.
        settings.userAgentString +=
            " ${getUserAgentAppVersion(context)}"
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        isScrollbarFadingEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = StandardCharsets.UTF_8.toString()

        // Page script reaches this object as window.Android; only methods marked
        // @JavascriptInterface are callable from the page.
        addJavascriptInterface(PaymentJsBridge(), "Android")

        webViewClient = createWebViewClient()
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // This overload reports a failure for any resource, not only the main frame. Only a
            // failed main-frame request replaces the page with the bundled error page.
            Logger2.log("onReceivedError: ${error.getErrorCodeText()} - ${error.getErrorDescriptionText()}")
            if (request.isForMainFrame) {
                showErrorPage(view)
            }
        }

        // Only logs; the default implementation cancels the load, so certificate errors are never
        // bypassed here.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Logger2.log("onReceivedSslError: ${error?.toString() ?: ""}")
            super.onReceivedSslError(view, handler, error)
        }

        override fun onReceivedHttpError(
            view: WebView?, request:
            WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            // HTTP error statuses are only logged: the page stays as the server sent it and the
            // presenter is not told.
            Logger2.log("onReceivedHttpError: ${errorResponse?.toString() ?: ""}")
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs for every finished load, including the bundled error page that showErrorPage
            // loads, so trackSuccess can fire more than once.
            presenter.trackSuccess()
            super.onPageFinished(view, url)
        }

        private fun showErrorPage(view: WebView?) {
            view?.apply {
                // Stops the failed request before the bundled asset replaces it; the presenter is
                // then told trackSuccess first and onFailure second.
                stopLoading()
                loadUrl("file:///android_asset/error.html")
            }
            presenter.trackSuccess()
            presenter.onFailure()
        }

        // Returns an empty string where the WebView lacks the feature, so the log line still
        // builds on older WebView versions.
        fun WebResourceError.getErrorCodeText(): String {
            return if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                this.errorCode.toString()
            } else {
                ""
            }
        }

        fun WebResourceError.getErrorDescriptionText(): String {
            return if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                this.description.toString()
            } else {
                ""
            }
        }
    }

    override val url: String get() = requireConfiguration().PAYMENTS_URL

    override fun loadUrl(url: String, headers: Map<String, String>) =
        binding.paymentsWebview.loadUrl(
            url,
            headers
        )

    override fun showCardValidationError() {
        // The child fragment manager is only usable while attached; a call arriving after detach
        // is silently dropped.
        if (isAdded) {
            val tag = tagFor(MessageDialogFragment::class)
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(
                MessageDialogFragment
                    .create(
                        icon = DrawableRes.secondDrawable,
                        iconTint = ColorRes.secondColor,
                        title = getString(PaymentStrings.cardValidationErrorTitle),
                        subtitle = getString(PaymentStrings.cardValidationErrorSubtitle),
                        action = getString(PaymentStrings.tryAnotherMethod),
                        isCancelable = true
                    ) {
                        // The dialog's action asks the presenter to reload the identity page
                        // rather than closing the screen.
                        presenter.reloadIdentityPage()
                    },
                tag
            )
            transaction.commit()
        }
    }

    override fun prepareViews() {
        // Ignore taps that follow the previous accepted tap within one second.
        var lastClickTime: Long = 0
        binding.close.setOnClickListener { _ ->
            if ((SystemClock.elapsedRealtime() - lastClickTime) > 1000) {
                lastClickTime = SystemClock.elapsedRealtime()
                presenter.onCloseRequested()
            }
        }
    }

    override fun showCloseConfirmation() {
        showCancelDialog { presenter.onCloseConfirmed() }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        configureWebView()
        // The second argument is true only on a fresh start and false when the fragment is
        // restored from saved state.
        presenter.attach(this, savedInstanceState == null)
    }

    override fun navigate(command: (scheme: String) -> DeepLinkRequest) {
        // context is null once the fragment is detached and is passed on unchanged.
        navigate.invoke(context, command)
    }

    override fun close() {
        finishHostActivity()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentAddMethodBinding2 {
        // The third argument is false, so the layout is not attached to container here.
        val binding = PaymentAddMethodBinding2.inflate(inflater, container, false)
        with(binding.paymentsWebview) {
            val allowed = listOf(
                "giravolta.io"
            )
            // Host rules are set at inflation, before initViews applies settings and the client.
            configureAllowedHosts(this, allowed)
        }
        return binding
    }

    /**
     * Hides the presenter's loading state as a side effect of the check and always returns true.
     */
    override fun isEnabled(): Boolean {
        presenter.hideLoading()
        return true
    }

    override fun showError() {
        if (isAdded) {
            val tag = tagFor(DecisionDialog::class)
            val transaction = childFragmentManager.beginTransaction()
            // Reload retries the identity page; cancel takes the same close path as a confirmed
            // close request.
            transaction.add(
                DecisionDialog.build(
                    icon = DrawableRes.secondDrawable,
                    iconTint = ColorRes.secondColor,
                    title = getString(PaymentStrings.errorWebviewTitle),
                    subtitle = getString(PaymentStrings.errorWebviewDescription),
                    positive = getString(PaymentStrings.errorReload),
                    negative = getString(PaymentStrings.errorCancel),
                    onPositive = {
                        presenter.retryIdentityPage()
                    },
                    onNegative = {
                        presenter.onCloseConfirmed()
                    }
                ),
                tag
            )
            transaction.commit()
        }
    }

    override fun hideLoadingIndicator() {
        // Shows the same cancel confirmation as showCloseConfirmation; confirming leads to
        // presenter.onCloseConfirmed.
        showCancelDialog {
            presenter.onCloseConfirmed()
        }
    }

    /**
     * WebView calls these methods on its own background thread, not the main thread, so presenter
     * calls from here arrive off the UI thread.
     */
    private inner class PaymentJsBridge {
        @JavascriptInterface
        @Suppress("UNUSED")
        fun onCardValidationFailure() {
            presenter.onCardValidationFailure()
        }

        @JavascriptInterface
        @Suppress("UNUSED")
        fun onSuccess() {
            presenter.onIdentitySuccess()
        }

        @JavascriptInterface
        @Suppress("UNUSED")
        fun onFailure(message: String) {
            // The page's message reaches the presenter unchanged.
            presenter.onIdentityFailure(message)
        }
    }

    companion object {
        /**
         * Takes no arguments; everything the fragment needs comes from injection and
         * configuration.
         */
        fun newInstance() = PritaVioFragment2()
    }
}
