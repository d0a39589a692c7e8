/*
 * Fills both title and message of the reservation-end notice under id 1139: the title is a fixed
 * string and the message embeds a short-time rendering of the reservationEnd field.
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
 * This class send a push message to the user with the end date of the charging station reservation.
 *
 * Expected data format:
 *  {
 *    reservationEnd: "Date as string"
 *  }
 */
class ReservationEndNotice(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1139
    }

    override fun getNotificationId(): Int {
        return ReservationEndNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.reservationEndNotice
    }

    /**
     * Parses the value with parseUtcDate and renders it with formatShortTime; a null parse result
     * becomes an empty string, which is then embedded in the message as is.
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
        // The title takes no data, so it is the same for every message.
        view.setTextViewText(ViewIds.titleText, context.getString(StringIds.reservationEndTitle))
        val formattedMessage: String =
            context.getString(StringIds.reservationEndMessage, formatDate(date))
        view.setTextViewText(ViewIds.messageText, formattedMessage)
    }
}
