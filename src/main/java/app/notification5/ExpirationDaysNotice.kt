/*
 * Fills the notice title with a days-before-expiration text built from the push message data,
 * under notification id 1123.
 */
package app.notification5

import android.content.Context
import android.widget.RemoteViews
import app.notification3.NotificationTypes
import app.notification3.StringIds
import app.notification3.ViewIds
import app.notification4.AlarmPushNotifier
import com.google.firebase.messaging.RemoteMessage

class ExpirationDaysNotice(private val context: Context) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1123
    }

    override fun getNotificationId(): Int {
        return ExpirationDaysNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.expirationDaysNotice
    }

    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        // Data "7" becomes the integer 7 formatted into StringIds.daysBeforeExpiration; a missing
        // key gives 0, and any non-integer text makes toInt throw NumberFormatException.
        val noticeMessage: String = this.context.getString(
            StringIds.daysBeforeExpiration,
            message.data.getOrDefault("daysBeforeExpiration", "0").toInt()
        )
        // Only the title view is changed by this method.
        view.setTextViewText(ViewIds.titleText, noticeMessage)
    }
}
