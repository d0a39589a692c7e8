/*
 * Shows the registration-completed Compose screen inside a ComposeView that becomes the activity
 * content. No secure flag is set, so unlike the password and re-authorization screens, this window
 * can be captured.
 */
package seat.code.galnotec.registrationcompleted.sharing.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.registration3.RegistrationCompletedScreen

class RegistrationCompletedActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val composeView = ComposeView(context = this)
    composeView.apply {
      setViewCompositionStrategy(
        strategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
      )
    setContent(
      content = { RegistrationCompletedScreen() }
    )
    }
    setContentView(composeView)
  }
}
