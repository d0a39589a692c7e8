/*
 * Holds the re-authentication screen state; empty supplies the starting value, and copies made
 * from it recompute codeNotBlank.
 */
package app.reauth

import app.state.UiState
import auth.legacy.isBlankText

data class ReAuthenticationUiState(
    val isLoading: Boolean,
    val reAuthCode: String,
    val isBiometricAvailable: Boolean,
    val error: ReAuthError?
) : UiState {

    /**
     * A stored property, so it is evaluated once per instance; copy() builds a new instance, which
     * keeps it in step with reAuthCode.
     */
    val codeNotBlank: Boolean = !reAuthCode.isBlankText()

    companion object {
        // Starting state is not loading, has no error, and assumes biometrics are available.
        val empty: ReAuthenticationUiState = ReAuthenticationUiState(
            isLoading = false,
            reAuthCode = "",
            isBiometricAvailable = true,
            error = null
        )
    }
}
