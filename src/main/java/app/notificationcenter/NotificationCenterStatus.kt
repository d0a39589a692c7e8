/*
 * Sealed statuses for the notification center: initial, loading and empty.
 */
package app.notificationcenter

sealed interface NotificationCenterStatus {
    object InitialStatus : NotificationCenterStatus
    object LoadingStatus : NotificationCenterStatus
    object EmptyStatus : NotificationCenterStatus
}
