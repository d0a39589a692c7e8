/*
 * Declares two notification operations: marking all of them as read, and fetching a customer's
 * notifications for the given params, each returning an Either.
 */
package app.notifications

import app.notification.model.CustomerNotification
import app.notification.model.NotificationCategory
import app.notification.params.NotificationParams
import arrow.core.Either

interface CustomerNotificationRepository {
    /**
     * The left side is typed Any, so callers cannot rely on a specific error type.
     */
    fun markAllAsRead(): Either<Any, Unit>
    fun getCustomerNotifications(params: NotificationParams):
            Either<NotificationCategory, List<CustomerNotification>>
}
