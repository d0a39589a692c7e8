/*
 * Shows the recover-password Compose screen for the email taken from the intent's data URI, in a
 * secure window, using the same setup as the new-password activity.
 */
package seat.code.galnotec.recoverpassword.ui.view

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import recoverpassword.ui.RecoverYourPasswordScreen

class RecoverYourPasswordActivity : AppCompatActivity() {

  /**
   * Throws IllegalArgumentException if the intent, its data URI or the email parameter is absent.
   * The check runs during composition, not before setContentView.
   */
  private fun getEmail(): String {
    return requireNotNull(value = intent?.data?.getQueryParameter("email")) {
      "Email must not be null."
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    setContentView(ComposeView(context = this).apply {
      // The composition is disposed when the view leaves the window, and the screen's state goes
      // with it.
      setViewCompositionStrategy(
        strategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
      )
      setContent {
        RecoverYourPasswordScreen(
          email = getEmail()
        )
      }
    })
  }
}
