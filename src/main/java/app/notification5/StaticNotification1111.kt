package app.notification5

import android.content.Context
import app.notification4.AlarmPushNotifier
import notifications.NotificationTypes

/**
 * Fixed id and layout; this class does no per-message customization.
 */
class StaticNotification1111(
    context: Context,
) : AlarmPushNotifier(context) {
    override val notificationId = 1111
    override val layoutId = NotificationTypes.notification1111
}
