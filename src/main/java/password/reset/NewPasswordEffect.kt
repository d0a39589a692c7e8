/*
 * MVI actions of the new password screen: show success or go back.
 */
package password.reset

import app.state.MviAction

sealed interface NewPasswordEffect : MviAction {
    object ShowSuccess : NewPasswordEffect
    object NavigateBack : NewPasswordEffect
}
