/*
 * Declares a plain push notice without view customization, handing AlarmPushNotifier the public
 * notification id 1121 and the thirdPlainNotice layout.
 */
package app.notification5

import android.content.Context
import app.notification3.NotificationTypes
import app.notification4.AlarmPushNotifier

class ThirdPlainNotice(context: Context) : AlarmPushNotifier(context) {
    companion object {
        const val NOTIFICATION_ID: Int = 1121
    }

    override fun getNotificationId(): Int {
        return NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.thirdPlainNotice
    }
}
