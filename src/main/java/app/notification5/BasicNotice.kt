package app.notification5

import android.content.Context
import app.notification3.NotificationTypes
import app.notification4.AlarmPushNotifier

/**
 * This class send a basic push message to the user.
 *
 * Expected data format:
 *  Empty.
 */
class BasicNotice(private val context: Context) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1124
    }

    override fun getNotificationId(): Int {
        return BasicNotice.NOTIFICATION_ID
    }

    /**
     * customizeRemoteViews is not overridden, so message data is never read here. The layout alone
     * decides the content.
     */
    override fun getLayoutId(): Int {
        return NotificationTypes.basicNotice
    }
}
