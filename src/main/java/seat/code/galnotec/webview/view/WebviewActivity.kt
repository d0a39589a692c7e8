/*
 * Shows a Compose web view screen for a URL passed as the encodedUrl query parameter of the
 * launching intent's data URI. A missing value fails the screen with an exception.
 */
package seat.code.galnotec.webview.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import galnotec.webview.composable.WebviewScreen

class WebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this)
        composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The URL is read during composition, so a missing parameter throws on first
                // composition rather than when setContent is called.
                WebviewScreen(readEncodedUrl())
            }
        }
        setContentView(composeView)
    }

    /**
     * A null intent, a null URI or an absent parameter all end in IllegalArgumentException, since
     * intent?.data lets each null flow down to the elvis.
     */
    private fun readEncodedUrl(): String {
        val encodedUrlUri = intent?.data

        val encodedUrl = encodedUrlUri
            ?.getQueryParameter("encodedUrl")
        return encodedUrl ?: throw IllegalArgumentException(
            "The url argument must not be null."
        )
    }
}
