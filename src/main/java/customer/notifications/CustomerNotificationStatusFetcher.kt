package customer.notifications

import logging.Logger as Logger2
import app.notification.CustomerNotification
import app.notification.NotificationEvent
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.customernotifications.CustomerNotificationsApi
import seat.code.galnotec.api.customernotifications.model.CustomerNotificationParamsApiModel

class CustomerNotificationStatusFetcher(
    private val customerNotificationsApi: CustomerNotificationsApi
) : CustomerNotificationStatusProvider {

    override fun fetchHasUnreadNotifications(): Result2<NotificationEvent, CustomerNotification> {
        val result = try {
            val model = CustomerNotificationParamsApiModel(1, 25)
            val customerNotifications = customerNotificationsApi.getCustomerNotifications(model)
            val hasNotificationsPendingToRead = customerNotifications.any { it.readOn == null }
            success(CustomerNotification(hasNotificationsPendingToRead))
        } catch (e: Throwable) {
            failure(ErrorMapper.map(e))
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                Logger2.log("Error getting customer notifications: ${result.value}")
                Result2.Failure(NotificationEvent.Refresh)
            }
        }
    }

    companion object
}
