package webview

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

/**
 * Puts [hosts] on the WebView's safe-browsing allowlist, so that pages of these hosts load without
 * a safe-browsing check. Does nothing where the WebView does not support it.
 */
fun configureAllowedHosts(webView: WebView, hosts: List<String>) {
    if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ALLOWLIST)) {
        WebViewCompat.setSafeBrowsingAllowlist(hosts.toSet()) { }
    }
}

/** The same allowlist set up from the WebView itself. */
fun WebView.configureScale(hosts: Set<String>) = configureAllowedHosts(this, hosts.toList())
