package app.notifications2

import B2.a_2
import U1.A_2
import app.notification.model.CustomerNotification
import kotlinx.coroutines.flow.Flow

interface CustomerNotificationsRepository {
    fun getNotifications(): Flow<A_2<CustomerNotification>>
    /**
     * Marks every customer notification as read in one call.
     */
    suspend fun markAsReadAllCustomerNotifications(): a_2<Any, Unit>
}
