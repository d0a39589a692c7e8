/*
 * Shows the SSO complete-account Compose screen as the activity's entire content.
 */
package seat.code.galnotec.sso.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import cydaza.ui.SSOCompleteAccountScreen

internal class SSOCompleteAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(context = this@SSOCompleteAccountActivity).apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, so
                // it lives as long as the activity.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { SSOCompleteAccountScreen() }
            },
        )
    }
}
