/*
 * Chooser screen state. EMPTY is the default before loading: not multi-project, no sign-in type
 * and an empty name.
 */
package seat.signin.chooser

import app.config2.SignInType
import app.state.UiState

data class DraleBexUiState(
    val isMultiProject: Boolean,
    val signInAndSignUpType: SignInType?,
    val projectName: String
) : UiState {
    companion object {
        val EMPTY = DraleBexUiState(false, null, "")
    }
}
