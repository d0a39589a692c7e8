package customer.notifications

import app.notification.CustomerNotification
import app.notification.NotificationEvent
import outcome.Result2

interface CustomerNotificationStatusProvider {

    fun fetchHasUnreadNotifications(): Result2<NotificationEvent, CustomerNotification>

}
