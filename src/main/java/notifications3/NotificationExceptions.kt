/*
 * Extension that wraps a NotificationCategory as the error of a new CustomerNotificationException,
 * which is returned and not thrown.
 */
package notifications3

import app.notification.model.NotificationCategory
import seat.code.galnotec.notificationcenter.data.paging.exception.CustomerNotificationException

fun NotificationCategory.toCustomerNotificationException(): CustomerNotificationException{
    return CustomerNotificationException(error = this)

}
