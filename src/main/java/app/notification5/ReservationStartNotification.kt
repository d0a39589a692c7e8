/*
 * Fills the body of a reservation-start push notification with id 1126 from the message data. It
 * reads stationName and reservationStart, formats the UTC start into a day-month date and a short
 * time through DateFormatter, and passes date, time and station name to the body format string.
 * The title view is not set by this class.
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

class NotificationJ(
    private val context: Context,
    private val dateFormatter: DateFormatter,
) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1126
    override fun getLayoutId() = NotificationTypes.notification1126

    override fun customizeRemoteViews(
        view: RemoteViews,
        message: RemoteMessage,
    ) {
        val stationName: String = message.data.getOrDefault(STATION_NAME, EMPTY)
        // Reads the reservationStart key, not startDate as NotificationB does; absent keys fall
        // back to EMPTY.
        val reservationStart: String = message.data.getOrDefault(RESERVATION_START, EMPTY)

        view.setTextViewText(
            ViewIds.body,
            context.getString(
                StringIds.reservationStartMessage,
                reservationStart.formatStartDate(),
                reservationStart.formatStartTime(),
                stationName,
            ),
        )
    }

    /**
     * Parses the receiver as UTC and formats it as day and month; a null at either step returns an
     * empty string.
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
        private const val STATION_NAME = "stationName"
        private const val RESERVATION_START = "reservationStart"
        private const val EMPTY = ""
    }
}
