/*
 * Closed set of credits-screen user events; only pack selection carries data, the pack id.
 */
package app.credits3

sealed interface CreditsAction {
    object Retry : CreditsAction

    data class OnCreditsPackSelected(
        val id: String,
    ) : CreditsAction

    object OnBackPressed : CreditsAction
    object OnDismissError : CreditsAction
    object OnLoadMore : CreditsAction
}
