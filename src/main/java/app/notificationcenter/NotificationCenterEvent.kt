/*
 * Sealed MVI actions for the notification center, including a data-free NoOp.
 */
package app.notificationcenter

import app.state.MviAction

sealed interface NotificationCenterEvent : MviAction {

    object NoOp: NotificationCenterEvent
}
