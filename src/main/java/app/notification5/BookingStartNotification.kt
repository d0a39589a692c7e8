/*
 * Fills the body of a booking-start push notification with id 1138 from the message data.
 * customizeRemoteViews reads the start timestamp and the reference id, formats the start into a
 * day-month date and a short time through DateFormatter, and passes reference, date and time to
 * the body format string. The title view is not set by this class.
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

class NotificationB(
    private val context: Context,
    private val dateFormatter: DateFormatter,
) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1138
    override fun getLayoutId() = NotificationTypes.notification1138

    override fun customizeRemoteViews(
        view: RemoteViews,
        message: RemoteMessage,
    ) {
        // The key constant is named RESERVATION_START yet reads startDate, unlike NotificationJ
        // and NotificationI, which read reservationStart under the same constant name.
        val startDate: String = message.data.getOrDefault(RESERVATION_START, EMPTY)
        val referenceId: String = message.data.getOrDefault(REFERENCE_ID, EMPTY)

        view.setTextViewText(
            ViewIds.body,
            context.getString(
                StringIds.bookingStartMessage,
                referenceId,
                startDate.formatStartDate(),
                startDate.formatStartTime(),
            ),
        )
    }

    /**
     * Each helper parses the same string on its own; a null from parsing or from formatting gives
     * an empty string.
     */
    private fun String.formatStartDate(): String {
        val date = dateFormatter.parseUtcDate(this)
        if (date != null) {
            val formatted = dateFormatter.formatDayMonth(date)
            if (formatted != null) {
                return formatted
            }
        }
        return ""
    }

    private fun String.formatStartTime(): String {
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
        // This notification carries its start under the "startDate" key
        private const val RESERVATION_START = "startDate"
        private const val REFERENCE_ID = "referenceId"
        private const val EMPTY = ""
    }
}
