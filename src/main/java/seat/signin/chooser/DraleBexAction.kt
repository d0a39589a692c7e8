package seat.signin.chooser

import app.state.MviAction

/**
 * Actions reporting the sign-in chooser being shown, loading, hidden or failed.
 */
sealed interface DraleBexAction : MviAction {
    object Shown : DraleBexAction
    object Loading : DraleBexAction
    object Hidden : DraleBexAction
    object Failed : DraleBexAction
}
