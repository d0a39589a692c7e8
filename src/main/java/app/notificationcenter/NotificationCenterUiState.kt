/*
 * Holds notification center UI state as a flow of paged customer notifications;
 * withCustomerNotifications builds a new state around another flow.
 */
package app.notificationcenter

import androidx.paging.PagingData
import app.notification.model.CustomerNotification
import app.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class NotificationCenterUiState (val customerNotifications: Flow<PagingData<CustomerNotification>>):
    UiState {

    fun withCustomerNotifications(customerNotifications: Flow<PagingData<CustomerNotification>>) = NotificationCenterUiState(customerNotifications)

    companion object {
        // The empty flow completes without emitting any page.
        val EMPTY = NotificationCenterUiState( emptyFlow())

    }
}
