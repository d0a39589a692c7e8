/*
 * Shows a payment-method web page in a WebView and passes its outcomes to PritaVioPresenter, which
 * drives the screen through the PritaVioView callbacks implemented here. initViews configures the
 * WebView and then attaches the presenter, which gets pages shown through loadWebView and can read
 * webViewUrl. Results reach the presenter from two sides: page scripts call the JsBridge methods,
 * and the WebViewClient reports finished pages and main-frame load failures. The presenter answers
 * by showing a card-validation or error dialog, reloading, or closing the host activity. Dialog
 * buttons and the close button call back into the presenter and do not act on the view themselves.
 */
package seat.code.galnotec.pritavio.view

import android.annotation.SuppressLint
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
import databinding.PaymentAddMethodBinding
import app.dialog.DecisionDialog
import app.dialog.MessageDialogFragment
import app.ui.util.finishHostActivity
import extensions.getUserAgentAppVersion
import injection.pritaVioDi
import logging.Logger
import org.kodein.di.instance
import pritavio.R
import app.pritavio.PritaVioPresenter
import extensions.tagOf
import webview.configureScale
import java.nio.charset.StandardCharsets

/**
 * Display a [WebView] to add a credit card to the user account
 */
class PritaVioFragment : BaseBindingFragment<PaymentAddMethodBinding>(R.layout.payment_add_method),
    PritaVioPresenter.PritaVioView {

    /**
     * Applies configureScale with the single host payments.example as soon as the binding is
     * inflated, before setUpWebView runs in initViews.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentAddMethodBinding {
        return PaymentAddMethodBinding.inflate(inflater, container, false).apply {
            paymentsWebview.configureScale(setOf("payments.example"))
        }
    }

    /**
     * Resolved lazily by the Kodein delegate, so the presenter is looked up on first use, not when
     * the fragment is constructed.
     */
    private val presenter by pritaVioDi().instance<PritaVioPresenter>()

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        val webView = binding.paymentsWebview
        // This static switch applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        webView.clearHistory()
        val settings = webView.settings
        // The agent keeps the WebView default and adds a space and the app version text after it.
        settings.userAgentString = "${settings.userAgentString} ${getUserAgentAppVersion(webView.context)}"
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // JavaScript must stay enabled so that the page can reach the bridge registered below.
        webView.settings.setJavaScriptEnabled(true)
        webView.isScrollbarFadingEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setDefaultTextEncodingName(StandardCharsets.UTF_8.toString())
        // Page scripts see the bridge as the global object Android, e.g. Android.onSuccess().
        webView.addJavascriptInterface(JsBridge(), "Android")

        webView.webViewClient = createWebViewClient()
    }

    private fun createWebViewClient() = object : WebViewClient() {
        fun WebResourceError.getErrorCodeText(): String {
            // Returns an empty string when the WebView lacks the feature, so the log line still
            // forms; with neither part available it reads "onReceivedError:  - ".
            return if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                errorCode.toString()
            } else {
                ""
            }
        }

        fun WebResourceError.getErrorDescriptionText(): String {
            return if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                description.toString()
            } else {
                ""
            }
        }

        // Stops the failed load and shows the bundled asset error page, then calls
        // onPaymentMethodAdded followed by onAddMethodError; a null view skips only the page swap.
        private fun showErrorPage(view: WebView?) {
            view?.run {
                stopLoading()
                loadUrl("file:///android_asset/error.html")
            }
            presenter.onPaymentMethodAdded()
            presenter.onAddMethodError()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // Also runs when the asset error page from showErrorPage finishes loading.
            presenter.onPaymentMethodAdded()
            super.onPageFinished(view, url)
        }

        // This callback fires for subresources such as images and iframes, not only the main page.
        // Only a failure of the main page replaces it with the error page.
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            val log = "onReceivedError: ${error.getErrorCodeText()} - ${error.getErrorDescriptionText()}"
            Logger.error(message = log)
            if (request.isForMainFrame) {
                showErrorPage(view)
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // A null response is logged as an empty string, and handling is left to the default
            // client.
            Logger.error(message = "onReceivedHttpError: ${errorResponse ?: ""}")
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            Logger.error(message = "onReceivedSslError: ${error ?: ""}")
            // The default handling cancels the load instead of proceeding past the certificate
            // error.
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * The WebView is set up before attach, so a loadWebView call made during attach reaches a
     * configured view; the flag is true only on a fresh start with no saved state.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setUpWebView()
        presenter.attach(this, savedInstanceState == null)
    }

    override fun loadWebView(url: String, webviewHeaders: Map<String, String>) {
        binding.paymentsWebview.loadUrl(url, webviewHeaders)
    }

    override fun showCardValidationError() {
        // Skips the dialog when the fragment is detached, because getString and
        // childFragmentManager need an attached host.
        if (isAdded) {
            val tag = tagOf(MessageDialogFragment::class)
            childFragmentManager.beginTransaction().apply {
                add(
                    MessageDialogFragment.create(
                        icon = R.drawable.ic_card_validation_error,
                        iconTint = R.color.card_validation_error_icon_tint,
                        title = getString(R.string.payments_card_validation_error_title),
                        subtitle = getString(R.string.payments_card_validation_error_subtitle),
                        action = getString(R.string.payments_try_another_method),
                    ) {
                        // Trying another method asks the presenter to load the page again.
                        presenter.onPageLoadRequested()
                    },
                    tag
                )
                commit()
            }
        }
    }

    /**
     * WebView calls these methods on its own background thread, not on the UI thread.
     */
    private inner class JsBridge {

        @JavascriptInterface
        fun onSuccess() {
            presenter.onAddMethodSuccess()
        }

        @JavascriptInterface
        fun onFailure(message: String) {
            presenter.onAddMethodFailure(message)
        }

        @JavascriptInterface
        fun onCardValidationFailure() {
            presenter.onCardValidationFailure()
        }

    }

    override fun prepareViews() {
        // Taps within one second of the last handled tap are ignored
        var lastClickTime = 0L
        binding.close.setOnClickListener {
            // lastClickTime is local to prepareViews and captured by the listener. E.g. taps at
            // 5000 ms and 5800 ms give one cancel, and a tap at 6100 ms gives another; a gap of
            // exactly 1000 ms is ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime > 1000L) {
                lastClickTime = SystemClock.elapsedRealtime()
                presenter.onCancelled()
            }
        }
    }

    /**
     * Read from the configuration on each access, not cached.
     */
    override val webViewUrl: String get() = requireConfiguration().PAYMENTS_URL

    override fun close() {
        finishHostActivity()
    }

    override fun showAddMethodError() {
        // Uses the same attachment guard as showCardValidationError; both Reload and Cancel hand
        // the choice back to the presenter.
        if (isAdded) {
            val tag = tagOf(DecisionDialog::class)
            childFragmentManager.beginTransaction().apply {
                add(
                    DecisionDialog.build(
                        icon = R.drawable.ic_payments_error,
                        iconTint = R.color.payments_error_icon_tint,
                        title = getString(R.string.payments_error_webview_title),
                        subtitle = getString(R.string.payments_error_webview_description),
                        positive = getString(R.string.payments_error_reload),
                        negative = getString(R.string.payments_error_cancel),
                        onPositive = { presenter.onReloadRequested() },
                        onNegative = { presenter.onCancelled() }
                    ),
                    tag
                )
                commit()
            }
        }
    }

    companion object {

        fun create() = PritaVioFragment()
    }
}
