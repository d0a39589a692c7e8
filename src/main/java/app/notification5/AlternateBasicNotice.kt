/*
 * Defines a push notice that adds no custom view content, supplying AlarmPushNotifier only with
 * the fixed notification id 1130 and the alternateBasicNotice layout.
 */
package app.notification5

import android.content.Context
import app.notification3.NotificationTypes
import app.notification4.AlarmPushNotifier

class AlternateBasicNotice(private val context: Context) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1130
    }

    override fun getNotificationId(): Int {
        return AlternateBasicNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.alternateBasicNotice
    }
}
