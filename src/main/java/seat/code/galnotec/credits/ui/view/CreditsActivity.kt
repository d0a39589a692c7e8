/*
 * Shows the credits packs Compose screen as the whole content of the activity. Its composition is
 * disposed when the lifecycle of the view tree is destroyed.
 */
package seat.code.galnotec.credits.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import credits.packs.CreditsPacksScreen

class CreditsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComposeView(this).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent { CreditsPacksScreen() }
            // Inside apply, this call is the activity's setContentView, and it receives the
            // ComposeView itself.
            setContentView(this)
        }
    }
}
