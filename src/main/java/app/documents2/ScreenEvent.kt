/*
 * Screen-level events; only dismissal is defined.
 */
package app.documents2

sealed interface ScreenEvent {
    object ScreenDismissed : ScreenEvent
}
