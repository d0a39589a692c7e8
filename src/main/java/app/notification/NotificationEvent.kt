/*
 * Sealed notification event type whose only case is the Chargeable Refresh singleton.
 */
package app.notification

import usecase.Chargeable

sealed interface NotificationEvent : Chargeable {
    object Refresh : NotificationEvent
}
