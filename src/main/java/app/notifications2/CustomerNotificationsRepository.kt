/*
 * Contract for a paged stream of customer notifications and a mark-all-as-read call whose Either
 * holds Unit on the right.
 */
package app.notifications2

import arrow.core.Either
import androidx.paging.PagingData
import app.notification.model.CustomerNotification
import kotlinx.coroutines.flow.Flow

interface CustomerNotificationsRepository {
    fun getNotifications(): Flow<PagingData<CustomerNotification>>
    suspend fun markAsReadAllCustomerNotifications(): Either<Any, Unit>
}
