package app.notificationdomain

import app.notifications2.CustomerNotificationsRepository

/** The customer's notifications, page after page. */
class GetCustomerNotificationsUseCase(private val notificationsRepository: CustomerNotificationsRepository) {
    operator fun invoke() = notificationsRepository.getNotifications()
}
