/*
 * Hosts the subscriptions screen as Compose content set as the whole activity view. It reads no
 * intent data and resolves no view model here.
 */
package seat.code.galnotec.subscriptions.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import galnotec.subscriptions.composable.SubscriptionsScreen as SubscriptionScreen

class SubscriptionsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeView = ComposeView(this)
        composeView.apply {
            // Ties disposal of the composition to destruction of the view tree lifecycle rather
            // than detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SubscriptionScreen()
            }
        }
        setContentView(composeView)
    }
}
