package customer.notifications

import app.notification.CustomerNotification
import app.notification.NotificationEvent
import result.Result2

interface CustomerNotificationStatusProvider {

    fun fetchHasUnreadNotifications(): Result2<NotificationEvent, CustomerNotification>

}
