/*
 * Third order notification variant, with the fixed id 1132 and its own layout. It chooses title
 * and subtitle strings according to the action type. Each binder reads the reference id from the
 * message and falls back to an empty string when it is missing.
 */
package app.notifications4

import android.content.Context
import android.widget.RemoteViews
import com.google.firebase.messaging.RemoteMessage
import app.notification3.NotificationTypes
import app.notification3.StringIds

class OrderNotificationThree(
    override val context: Context
) : BaseOrderNotification(context) {

    override fun getNotificationId(): Int =
        1132

    override fun getLayoutId(): Int =
        NotificationTypes.ORDER_THREE_LAYOUT

    override fun bindDefault(view: RemoteViews, message: RemoteMessage) {
        view.bindTexts(
            titleText = StringIds.ORDER_THREE_DEFAULT_TITLE,
            subtitleText = StringIds.ORDER_THREE_DEFAULT_SUBTITLE,
            referenceId = message.data.getOrDefault(REFERENCE_ID, "")
        )
    }

    /**
     * Selected for RETURN_PHYSICAL_KEYS messages, and shares everything but its string ids with
     * bindDefault.
     */
    override fun bindReturnKeys(view: RemoteViews, message: RemoteMessage) {
        view.bindTexts(
            titleText = StringIds.ORDER_THREE_RETURN_KEYS_TITLE,
            subtitleText = StringIds.ORDER_THREE_RETURN_KEYS_SUBTITLE,
            referenceId = message.data.getOrDefault(REFERENCE_ID, "")
        )
    }
}
