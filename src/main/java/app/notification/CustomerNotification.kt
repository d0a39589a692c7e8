/*
 * Holds a single flag saying whether the customer has unread notifications.
 */
package app.notification

data class CustomerNotification(
    val hasNotificationsPendingToRead: Boolean
)
