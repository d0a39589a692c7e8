package notifications2

import app.notification.NotificationEvent as CustomerNotificationsErrorType
import app.notification.CustomerNotification as CustomerNotificationsStatus
import result.Result2

/**
 * Implementations report failure as a Left value, as the declared Result2 return type requires.
 */
interface CustomerNotificationsRepository {
  /**
   * Retrieves whether the customer has any unread notifications.
   *
   * @return the unread notifications status, or a [CustomerNotificationsErrorType] on failure.
   */
  suspend fun hasCustomerNotificationsToRead(): Result2<CustomerNotificationsErrorType, CustomerNotificationsStatus>
}
