/*
 * Builds a reservation notice under id 1133 whose message text combines the referenceId with a
 * day-month and a short-time rendering of the startDate field. customizeRemoteViews reads the push
 * data and calls the two private helpers, each parsing the same string separately with
 * parseUtcDate.
 */
package app.notification5

import android.content.Context
import android.widget.RemoteViews
import app.format.DateFormatter
import app.notification3.NotificationTypes
import app.notification3.StringIds
import app.notification3.ViewIds
import app.notification4.AlarmPushNotifier
import com.google.firebase.messaging.RemoteMessage

/**
 * This class send a push message to the user with the start date of the charging station reservation.
 *
 * Expected data format:
 *  {
 *    referenceId: "string",
 *    startDate: "Date as string",
 *  }
 */
class ReservationDateNotice(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1133
    }

    override fun getNotificationId(): Int {
        return ReservationDateNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.reservationDateNotice
    }

    /**
     * Returns the formatShortTime rendering of the parsed value, or an empty string when
     * parseUtcDate returns null.
     */
    private fun formatDate(reservationStart: String): String {
        return dateFormatter.parseUtcDate(reservationStart)?.let {
            dateFormatter.formatShortTime(
                it
            )
        } ?: ""
    }

    /**
     * Same pattern, but renders with formatDayMonth.
     */
    private fun formatTime(reservationStart: String): String {
        return dateFormatter.parseUtcDate(reservationStart)?.let {
            dateFormatter.formatDayMonth(
                it
            )
        } ?: ""
    }

    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        val reservationStart = message.data.getOrDefault("startDate", "")
        // Format arguments run referenceId, then formatTime's day-month, then formatDate's short
        // time, which must match the placeholder order of reservationDateDetails; a missing
        // referenceId becomes an empty string.
        val formattedMessage: String = context.getString(
            StringIds.reservationDateDetails,
            message.data.getOrDefault("referenceId", ""),
            formatTime(reservationStart),
            formatDate(reservationStart)
        )
        view.setTextViewText(
            ViewIds.messageText,
            formattedMessage
        )
    }
}
