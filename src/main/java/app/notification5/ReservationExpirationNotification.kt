/*
 * Fills the body of a reservation-expiry push notification with id 1128 from the message data. It
 * reads referenceId and expirationDate, turns the UTC expiration timestamp into a short time
 * through DateFormatter, and passes time then reference id to the body format string; the title is
 * not set.
 */
package app.notification5

import android.content.Context
import android.widget.RemoteViews
import app.format.DateFormatter
import app.notification4.AlarmPushNotifier
import com.google.firebase.messaging.RemoteMessage
import app.notification3.NotificationTypes
import app.notification3.StringIds
import app.notification3.ViewIds

class NotificationH(
    private val context: Context,
    private val dateFormatter: DateFormatter,
) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1128
    override fun getLayoutId() = NotificationTypes.notification1128

    override fun customizeRemoteViews(
        view: RemoteViews,
        message: RemoteMessage,
    ) {
        val referenceId: String = message.data.getOrDefault(REFERENCE_ID, EMPTY)
        val expirationDate: String = message.data.getOrDefault(EXPIRATION_DATE, EMPTY)

        // Time comes before the reference here, the reverse of the order used by the booking
        // notifications.
        view.setTextViewText(
            ViewIds.body,
            context.getString(
                StringIds.reservationExpirationMessage,
                expirationDate.formatExpirationTime(),
                referenceId,
            ),
        )
    }

    /**
     * Only the time of day is produced, no date; a null from parsing or formatting gives an empty
     * string.
     */
    private fun String.formatExpirationTime(): String {
        val date = dateFormatter.parseUtcDate(this)
        if (date != null) {
            val formatted = dateFormatter.formatShortTime(date)
            if (formatted != null) {
                return formatted
            }
        }
        return ""
    }

    companion object {
        private const val REFERENCE_ID = "referenceId"
        private const val EXPIRATION_DATE = "expirationDate"
        private const val EMPTY = ""
    }
}
