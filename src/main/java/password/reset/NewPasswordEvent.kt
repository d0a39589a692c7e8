/*
 * Events from the new password screen. Initialization and field changes carry the current text,
 * while the object events signal taps and dismissals and carry no data.
 */
package password.reset

sealed interface NewPasswordEvent {
    data class OnInitialized(val email: String) : NewPasswordEvent

    data class OnConfirmationCodeChanged(val confirmationCode: String) : NewPasswordEvent

    data class OnNewPasswordChanged(val newPassword: String) : NewPasswordEvent

    object OnErrorDismissed : NewPasswordEvent

    object OnResendClicked : NewPasswordEvent

    object OnSubmitClicked : NewPasswordEvent

    object OnBackClicked : NewPasswordEvent
}
