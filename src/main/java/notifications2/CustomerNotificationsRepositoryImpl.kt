/*
 * Passes the unread-notifications query to CustomerNotificationStatusProvider after switching to
 * an injected dispatcher, which defaults to IO, so the provider call runs off the caller's
 * dispatcher.
 */
package notifications2

import app.notification.NotificationEvent as CustomerNotificationsErrorType
import app.notification.CustomerNotification as CustomerNotificationsStatus
import result.Result2
import customer.notifications.CustomerNotificationStatusProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerNotificationsRepositoryImpl(
  private val customerNotificationsDataSource: CustomerNotificationStatusProvider,
  private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CustomerNotificationsRepository {

  override suspend fun hasCustomerNotificationsToRead():
      Result2<CustomerNotificationsErrorType, CustomerNotificationsStatus> {
    // withContext returns the provider's Result2 unchanged, and supplying a test dispatcher in the
    // constructor keeps tests off real IO threads.
    return withContext(ioDispatcher) {
      customerNotificationsDataSource.fetchHasUnreadNotifications()
    }
  }
}
