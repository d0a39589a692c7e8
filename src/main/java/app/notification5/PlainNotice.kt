/*
 * Gives AlarmPushNotifier the public constant notification id 1120 and the plainNotice layout,
 * leaving all view content to whatever that layout already holds.
 */
package app.notification5

import android.content.Context
import app.notification3.NotificationTypes
import app.notification4.AlarmPushNotifier

class PlainNotice(context: Context) : AlarmPushNotifier(context) {
    companion object {
        const val NOTIFICATION_ID: Int = 1120
    }

    override fun getNotificationId(): Int {
        return NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.plainNotice
    }
}
