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
 * This class send a push message to the user with the end date of the charging station reservation.
 * It also gives the information if the reservation is editable.
 *
 * Expected data format:
 *  {
 *    reservationEnd: "Date as string",
 *    editable: "true/false"
 *  }
 */
class EditableReservationEndNotice(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1129
    }

    override fun getNotificationId(): Int {
        return EditableReservationEndNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.editableReservationEndNotice
    }

    /**
     * Returns the short time of the parsed UTC value, or an empty string when parsing fails.
     */
    private fun formatDate(reservationStart: String): String {
        return dateFormatter.parseUtcDate(reservationStart)?.let {
            dateFormatter.formatShortTime(
                it
            )
        } ?: ""
    }

    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        val date = message.data.getOrDefault("reservationEnd", "")
        // toBoolean is true only for "true", ignoring case. A missing key, "yes" or "1" all give
        // the fixed message.
        val isEditable = message.data.getOrDefault("editable", "false").toBoolean()
        val formattedMessage: String
        // Both branches pass the same formatted time, so only the wording differs between editable
        // and fixed reservations.
        formattedMessage = if (isEditable) {
            context.getString(StringIds.editableReservationEnd, formatDate(date))
        } else {
            context.getString(StringIds.fixedReservationEnd, formatDate(date))
        }
        view.setTextViewText(ViewIds.messageText, formattedMessage)
    }
}
