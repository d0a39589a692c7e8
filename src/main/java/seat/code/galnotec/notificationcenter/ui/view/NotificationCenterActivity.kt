/*
 * Fills the activity with a ComposeView whose content comes from a composable held by
 * NotificationCenterComposables.
 */
package seat.code.galnotec.notificationcenter.ui.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import notification.compose.NotificationCenterComposables

class NotificationCenterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            ComposeView(this).apply {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // The content is passed as a stored composable value instead of an inline lambda.
                // It is disposed with the view tree's lifecycle owner.
                setContent(NotificationCenterComposables.notificationCenterContent)
            }
        )
    }
}
