/*
 * Sealed set of notification actions (dismiss, open and clear), each a Chargeable singleton.
 */
package app.notification

import usecase.Chargeable

sealed interface NotificationAction : Chargeable {
    object Dismiss : NotificationAction
    object Open : NotificationAction
    object Clear : NotificationAction
}
