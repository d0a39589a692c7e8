package app.notification5

import android.content.Context
import android.widget.RemoteViews
import app.notification3.NotificationTypes
import app.notification3.StringIds
import app.notification3.ViewIds
import app.notification4.AlarmPushNotifier
import com.google.firebase.messaging.RemoteMessage

/**
 * This class send a push message to the user with the information to update the license plate number of the car.
 *
 * Expected data format:
 *  {
 *    licensePlate: The user car's license plate.
 *  }
 */
class LicensePlateNotice(private val context: Context) : AlarmPushNotifier(
    context
) {
    companion object {
        private const val NOTIFICATION_ID = 1125
    }

    override fun getNotificationId(): Int {
        return LicensePlateNotice.NOTIFICATION_ID
    }

    override fun getLayoutId(): Int {
        return NotificationTypes.licensePlateNotice
    }

    /**
     * Only the message text is filled in. A missing licensePlate key leaves an empty slot in the
     * resource string instead of raising an error.
     */
    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        val formattedMessage: String = context.getString(
            StringIds.licensePlateUpdate,
            message.data.getOrDefault("licensePlate", "")
        )
        view.setTextViewText(ViewIds.messageText, formattedMessage)
    }
}
