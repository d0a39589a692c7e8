package app.notification.params

/**
 * One page of the customer's notifications; pages count from 1.
 */
data class NotificationParams(
    val page: Int,
    val pageSize: Int,
)
