/*
 * Immutable state of the new password screen. Validity is worked out on each read from the current
 * field values, so a copy with changed fields needs no extra update.
 */
package password.reset

import app.state.UiState
import io.CodeValidator
import io.PasswordValidator

/**
 * UI state for the New Password screen.
 *
 * Contains all the data needed to render the screen
 */
data class NewPasswordUiState(
    val isLoading: Boolean,
    val email: String,
    val confirmationCode: String,
    val newPassword: String,
    val passwordMinLength: Int,
    val dialogError: DialogError?,
    val formError: FormError?,
) : UiState {
    /**
     * Stored when the instance is built, unlike the getters below; true only for InvalidFormInput.
     */
    val hasFormError = formError is FormError.InvalidFormInput

    private val isConfirmationCodeValid: Boolean
        get() = CodeValidator.isValid(confirmationCode)

    /**
     * Builds a new validator on each read, using passwordMinLength; the empty state uses 0.
     */
    private val isPasswordValid: Boolean
        get() = PasswordValidator(passwordMinLength).isValid(newPassword)

    val isSubmittable: Boolean
        get() = isConfirmationCodeValid && isPasswordValid

    internal companion object {
        /**
         * Starting state: blank fields, no errors and not loading.
         */
        val empty =
            NewPasswordUiState(
                isLoading = false,
                email = "",
                confirmationCode = "",
                newPassword = "",
                passwordMinLength = 0,
                dialogError = null,
                formError = null,
            )
    }
}
