package app.notification5

import android.content.Context
import app.notification3.NotificationTypes
import app.notification4.AlarmPushNotifier

/**
 * This class send a push message to the user. No extra data are necessary.
 *
 * Expected data format:
 *  Empty.
 */
class NoDataNotice(context: Context) : AlarmPushNotifier(context) {
    companion object {
        /**
         * Declared public, unlike most IDs here, so code outside this class can read it. No
         * message data is used.
         */
        const val NOTIFICATION_ID: Int = 1112
    }

    override fun getNotificationId(): Int {
        return NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.noDataNotice
    }
}
