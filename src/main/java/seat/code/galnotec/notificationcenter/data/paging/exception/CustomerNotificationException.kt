/*
 * An exception carrying a NotificationCategory, with that category's toString() text as its
 * message.
 */
package seat.code.galnotec.notificationcenter.data.paging.exception

import app.notification.model.NotificationCategory

data class CustomerNotificationException(private val error: NotificationCategory) : Exception() {

    override val message: String
        get() = error.toString()
}
