/*
 * Supplies notification id 1114 and its layout to AlarmPushNotifier, without overriding
 * customizeRemoteViews.
 */
package app.notification5

import android.content.Context
import app.notification4.AlarmPushNotifier
import app.notification3.NotificationTypes

class NotificationC(
    context: Context,
) : AlarmPushNotifier(context) {
    override fun getNotificationId() = 1114
    override fun getLayoutId() = NotificationTypes.notification1114
}
