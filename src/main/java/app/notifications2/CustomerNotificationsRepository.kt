package app.notifications2

import arrow.core.Either as a_2
import androidx.paging.PagingData
import app.notification.model.CustomerNotification
import kotlinx.coroutines.flow.Flow

interface CustomerNotificationsRepository {
    fun getNotifications(): Flow<PagingData<CustomerNotification>>
    /**
     * Marks every customer notification as read in one call.
     */
    suspend fun markAsReadAllCustomerNotifications(): a_2<Any, Unit>
}
