/*
 * Builds the reservation-start notice under id 1137, whose message joins the referenceId with a
 * day-month and a short-time rendering of the reservationStart field. The two private helpers each
 * parse that string separately with parseUtcDate before customizeRemoteViews formats the text.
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
 *    reservationStart: "Date as string"
 *  }
 */
class ReservationStartDetails(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1137
    }

    override fun getNotificationId(): Int {
        return ReservationStartDetails.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.reservationStartDetails
    }

    /**
     * Renders the parsed value with formatDayMonth, or returns an empty string when parseUtcDate
     * gives null.
     */
    private fun formatDate(reservationStart: String): String {
        return dateFormatter.parseUtcDate(reservationStart)?.let {
            dateFormatter.formatDayMonth(
                it
            )
        } ?: ""
    }

    /**
     * Same fallback, rendered with formatShortTime instead.
     */
    private fun formatTime(reservationStart: String): String {
        return dateFormatter.parseUtcDate(reservationStart)?.let {
            dateFormatter.formatShortTime(
                it
            )
        } ?: ""
    }

    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        val reservationStart = message.data.getOrDefault("reservationStart", "")
        // Arguments are passed as referenceId, day-month, then short time, in the placeholder
        // order of reservationStartDetails; in ReservationDateNotice the same helper names map to
        // the opposite formatters.
        val formattedMessage: String = context.getString(
            StringIds.reservationStartDetails,
            message.data.getOrDefault("referenceId", ""),
            formatDate(reservationStart),
            formatTime(reservationStart)
        )
        view.setTextViewText(ViewIds.messageText, formattedMessage)
    }
}
