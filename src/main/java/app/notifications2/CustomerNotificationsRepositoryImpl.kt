/*
 * Backs the notification repository with two collaborators. A paging source provider supplies the
 * paged stream, and a separate data source handles marking all notifications as read.
 */
package app.notifications2

import arrow.core.Either
import androidx.paging.PagingData
import app.notification.model.CustomerNotification
import app.notifications.CustomerNotificationRepository
import app.notifications.paging.CustomerNotificationsPagingSourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerNotificationsRepositoryImpl(
    private val getCustomerNotificationsProvider: CustomerNotificationsPagingSourceProvider,
    private val customerNotificationsDataSource: CustomerNotificationRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CustomerNotificationsRepository {

    /**
     * Returns the provider's paging flow as it is; no dispatcher is applied here.
     */
    override fun getNotifications(): Flow<PagingData<CustomerNotification>> {
        return getCustomerNotificationsProvider.getPagingSource().flow
    }

    /**
     * Runs the data source call on ioDispatcher and returns its Either unchanged; ioDispatcher is
     * Dispatchers.IO unless the constructor is given another.
     */
    override suspend fun markAsReadAllCustomerNotifications(): Either<Any, Unit> = withContext(ioDispatcher){
        customerNotificationsDataSource.markAllAsRead()
    }
}
