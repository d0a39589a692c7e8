/*
 * Shows a plain text notification with id 1000 using the title and body of the message's
 * notification payload, hiding whichever of the two is empty.
 */
package app.notification5

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.notification4.AlarmPushNotifier
import com.google.firebase.messaging.RemoteMessage
import app.notification3.NotificationTypes
import app.notification3.ViewIds

class NotificationText(private val context: Context) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1000
    override fun getLayoutId() = NotificationTypes.notification1000

    override fun customizeRemoteViews(view: RemoteViews, message: RemoteMessage) {
        // A message with no notification payload, or with a null title or body, falls back to an
        // empty string, and the matching view is then set to GONE.
        val title = message.notification?.title ?: ""
        val body = message.notification?.body ?: ""

        val titleVisible = title.isNotEmpty()
        val bodyVisible = body.isNotEmpty()

        view.setTextViewText(ViewIds.title, title)
        view.setTextViewText(ViewIds.body, body)

        view.setViewVisibility(ViewIds.title, if (titleVisible) View.VISIBLE else View.GONE)
        view.setViewVisibility(ViewIds.body, if (bodyVisible) View.VISIBLE else View.GONE)
    }
}
