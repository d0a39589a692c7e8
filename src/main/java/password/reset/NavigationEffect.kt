/*
 * MVI actions telling the screen to stay or to advance with an email.
 */
package password.reset

import app.state.MviAction

sealed interface NavigationEffect : MviAction {
    object NoNavigation : NavigationEffect

    data class NavigateToNextStep(val email: String) : NavigationEffect
}
