/*
 * Shows the new-password Compose screen for the email carried in the launching intent's data URI,
 * inside a secure window.
 */
package seat.code.galnotec.recoverpassword.ui.view

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import recoverpassword.ui.NewPasswordScreen

class NewPasswordActivity : AppCompatActivity() {

  /**
   * Returns the decoded email query parameter, so data ending in ?email=x yields x. A missing
   * intent, URI or parameter throws IllegalArgumentException with the message below, and because
   * this runs inside setContent, the failure surfaces when the screen composes.
   */
  private fun getEmail(): String {
    return requireNotNull(value = intent?.data?.getQueryParameter("email")) {
      "Email must not be null."
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    val composeView = ComposeView(context = this)
    composeView.apply {
      setViewCompositionStrategy(
        strategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
      )
      setContent {
        NewPasswordScreen(
          email = getEmail()
        )
      }
    }
    setContentView(composeView)
  }
}
