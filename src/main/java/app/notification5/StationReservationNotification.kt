/*
 * Fills the body of a station-reservation push notification with id 1134 from the message data. It
 * reads stationName and reservationStart, reduces the UTC start to a short time through
 * DateFormatter, and passes time then station name to the body format string; no date is shown and
 * the title is not set.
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

class NotificationI(
    private val context: Context,
    private val dateFormatter: DateFormatter,
) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1134
    override fun getLayoutId() = NotificationTypes.notification1134

    override fun customizeRemoteViews(
        view: RemoteViews,
        message: RemoteMessage,
    ) {
        val stationName: String = message.data.getOrDefault(STATION_NAME, EMPTY)
        val startDate: String = message.data.getOrDefault(RESERVATION_START, EMPTY)

        view.setTextViewText(
            ViewIds.body,
            context.getString(
                StringIds.stationReservationMessage,
                startDate.formatStartTime(),
                stationName,
            ),
        )
    }

    /**
     * Returns the short time for the parsed UTC string, or an empty string when parsing or
     * formatting returns null, so a missing or malformed start still produces a body.
     */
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
