/*
 * Shows the re-authorization Compose screen in a window marked secure and hands it a biometric
 * authenticator bound to this activity. The whole UI is one ComposeView built in onCreate and set
 * as the content view.
 */
package seat.code.galnotec.reauthentication.ui.view

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.auth.biometric.BiometricAuthenticator
import app.reauth.ui.ReAuthorizationScreen

class ReAuthorizationActivity : AppCompatActivity() {

  /**
   * Built only on first access, which happens when the content lambda composes, not when the
   * activity object is constructed.
   */
  private val presenter by lazy { BiometricAuthenticator(activity = this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE keeps the window out of screenshots and shows it blank on non-secure displays.
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    val composeView = ComposeView(context = this)
    composeView.apply {
      setViewCompositionStrategy(
        strategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
      )
      setContent {
        ReAuthorizationScreen(
          biometricPromptManager = presenter
        )
      }
    }
    setContentView(composeView)
  }
}
