/*
 * Reacts to NotificationCenterStatus values by running use cases in viewModelScope, so pending
 * work is cancelled when the ViewModel is cleared. LoadingStatus fetches customer notifications
 * into the UI state. InitialStatus only sends a NoOp single event. EmptyStatus starts marking
 * every notification as read and then sends NoOp. Other statuses are ignored.
 */
package app.notificationcenter2

import androidx.lifecycle.viewModelScope
import app.notificationcenter.NotificationCenterEvent
import app.notificationcenter.NotificationCenterStatus
import app.notificationcenter.NotificationCenterUiState
import app.notificationdomain.GetCustomerNotificationsUseCase
import app.notificationdomain.MarkAsReadAllCustomerNotificationsUseCase
import app.state.BaseViewModel2
import kotlinx.coroutines.launch

/**
 * 1. update notifications
 * 2. mark all as Read
 */
class NotificationCenterViewModel(
    private val getCustomerNotificationsUseCase: GetCustomerNotificationsUseCase,
    private val markAsReadAllCustomerNotificationsUseCase: MarkAsReadAllCustomerNotificationsUseCase,
    initialUiState: NotificationCenterUiState = NotificationCenterUiState.EMPTY
) : BaseViewModel2<NotificationCenterStatus, NotificationCenterUiState, NotificationCenterEvent>(
    initialState = initialUiState
) {

    /**
     * Despite its name, this fetches nothing; it only emits the NoOp single event.
     */
    private fun loadNotifications() =
        sendSingleEvent(NotificationCenterEvent.NoOp)

    /**
     * Suspends while the use case runs, then stores its result in customerNotifications through a
     * copy of the current state.
     */
    private suspend fun getCurrentNotifications() {
        val flow = getCustomerNotificationsUseCase()
        updateState { copy(customerNotifications = flow) }
    }

    /**
     * Starts a separate coroutine, so the caller does not wait for it; the NoOp sent right after
     * can arrive before the marking finishes.
     */
    private fun markAllNotificationsAsRead() {
        viewModelScope.launch {
            markAsReadAllCustomerNotificationsUseCase()
        }
    }

    /**
     * Each call launches its own coroutine, so several events can be in progress at once.
     */
    override fun handleEvent(event: NotificationCenterStatus) {
        viewModelScope.launch {
            when (event) {
                NotificationCenterStatus.LoadingStatus ->
                    getCurrentNotifications()
                NotificationCenterStatus.InitialStatus -> loadNotifications()
                NotificationCenterStatus.EmptyStatus -> {
                    markAllNotificationsAsRead()
                    loadNotifications()
                }
                else -> Unit
            }
        }
    }
}
