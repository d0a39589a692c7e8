package account

import standin.FreshBackendRunner
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.deeplink.WebviewRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import seat.code.application.GalnoTecApplication
import seat.code.galnotec.webview.view.WebviewActivity
import standin.runMainLooperUntil

/** The web page: the `webview` link that the app's route builds opens the page at its decoded address. */
@RunWith(FreshBackendRunner::class)
@Config(application = GalnoTecApplication::class)
class WebPageTest {

    @Test
    fun theLinkOpensItsDecodedAddress() {
        val app = ApplicationProvider.getApplicationContext<GalnoTecApplication>()
        // The space and the query string make the encode and decode round trip visible: the loaded
        // URL must equal this text exactly.
        val address = "${FreshBackendRunner.backend.baseUrl}/legal/faqs?lang=en&topic=getting started"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(WebviewRoutes.route(address)("seat").uri.uri)).setPackage(app.packageName)
        assertEquals(WebviewActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        val screen = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()

        var page: WebView? = null
        // The WebView may be added only after a frame, so the search repeats while the looper
        // runs.
        runMainLooperUntil(frames = true, state = { "no web view" }) { page = webView(screen.window.decorView); page != null }
        assertEquals(address, shadowOf(page).lastLoadedUrl)
    }

    /**
     * Depth-first search that returns the first WebView found, or null while the tree has none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
