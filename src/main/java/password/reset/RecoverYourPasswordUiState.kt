/*
 * Holds the password-recovery screen's loading flag, entered email and optional error; EMPTY
 * starts with no loading, no email and no error.
 */
package password.reset

import io.EmailValidator
import app.state.UiState

data class RecoverYourPasswordUiState(
    val isLoading: Boolean,
    val email: String,
    val error: PasswordResetAction?
) : UiState {
    /**
     * Recomputed from the current email on every read.
     */
    val isEmailValid: Boolean
        get() = EmailValidator.isValidEmail(email)

    companion object {
        val EMPTY = RecoverYourPasswordUiState(
            isLoading = false,
            email = "",
            error = null
        )
    }
}
