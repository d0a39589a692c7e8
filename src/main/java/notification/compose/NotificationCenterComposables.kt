/*
 * Keeps the notification center screen as a stored composable lambda, so callers can pass it as
 * content directly.
 */
package notification.compose

import androidx.compose.runtime.Composable
import notificationcenter.composable.NotificationCenterScreen

object NotificationCenterComposables {

    // --- Notification Center ---
    val notificationCenterContent: @Composable () -> Unit = {
        NotificationCenterScreen()
    }

}
