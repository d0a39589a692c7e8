/*
 * User and lifecycle events sent from the email entry step of password reset.
 */
package password.reset

sealed interface EmailInputEvent {
    data class OnInitialized(val email: String) : EmailInputEvent
    data class OnEmailChanged(val email: String) : EmailInputEvent
    object OnContinueClicked : EmailInputEvent
    object OnDismissed : EmailInputEvent
    object OnResendEmailClicked : EmailInputEvent
}
