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
 * This class send a push message to the user with the start date of the charging station reservation. It also gives the
 * name of the charging station.
 *
 * Expected data format:
 *  {
 *    stationName: "Charging point name",
 *    reservationStart: "Date as string"
 *  }
 */
class StationReservationNotice(
    private val context: Context,
    private val dateFormatter: DateFormatter
) : AlarmPushNotifier(context) {
    companion object {
        private const val NOTIFICATION_ID = 1135
    }

    override fun getNotificationId(): Int {
        return StationReservationNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.stationReservationNotice
    }

    /**
     * Shows only the short time of the parsed UTC value. Unparseable input yields empty text.
     */
    private fun formatDate(reservationStart: String): String {
        return dateFormatter.parseUtcDate(reservationStart)?.let {
            dateFormatter.formatShortTime(
                it
            )
        } ?: ""
    }

    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        val stationName = message.data.getOrDefault("stationName", "")
        val reservationStart = message.data.getOrDefault("reservationStart", "")
        // The time comes before the station name here, so the resource placeholders must follow
        // that order. A missing stationName leaves its slot empty.
        val formattedMessage: String =
            context.getString(StringIds.stationReservation, formatDate(reservationStart), stationName)
        view.setTextViewText(ViewIds.messageText, formattedMessage)
    }
}
