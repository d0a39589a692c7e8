package app.notification5

import android.content.Context
import app.notification3.NotificationTypes
import app.notification4.AlarmPushNotifier

/**
 * This class send an alternative push message to the user. No extra data are necessary.
 *
 * Expected data format:
 *  Empty.
 */
class NoDataAltNotice(context: Context) : AlarmPushNotifier(context) {
    companion object {
        /**
         * Declared public, so code outside this class can read it. This notice never reads message
         * data.
         */
        const val NOTIFICATION_ID: Int = 1110
    }

    override fun getNotificationId(): Int {
        return NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.noDataAltNotice
    }
}
