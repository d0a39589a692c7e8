package notifications2

import app.notification.CustomerNotificationsErrorType
import app.notification.CustomerNotificationsStatus
import arrow.core.Either

/**
 * Implementations report failure as a Left value, as the declared Either return type requires.
 */
interface CustomerNotificationsRepository {
  /**
   * Retrieves whether the customer has any unread notifications.
   *
   * @return the unread notifications status, or a [CustomerNotificationsErrorType] on failure.
   */
  suspend fun hasCustomerNotificationsToRead(): Either<CustomerNotificationsErrorType, CustomerNotificationsStatus>
}
