package app.notificationdomain

import app.notifications2.CustomerNotificationsRepository

/** Marks all the customer's notifications as read. */
class MarkAsReadAllCustomerNotificationsUseCase(private val notificationRepository: CustomerNotificationsRepository) {
    suspend operator fun invoke() = notificationRepository.markAsReadAllCustomerNotifications()
}
