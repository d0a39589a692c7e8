/*
 * Navigation outcomes as MviAction values; basket navigation carries the chosen pack id.
 */
package app.credits3

import app.state.MviAction

sealed interface CreditsNavigation : MviAction {
    object Dismiss : CreditsNavigation

    data class NavigateToBasket(
        val creditsPackId: String,
    ) : CreditsNavigation
}
