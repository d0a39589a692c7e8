package seat.signin.chooser

import app.state.MviAction

/**
 * What the sign-in chooser does next: open sign-in or sign-up, drop the pending link, close.
 */
sealed interface DraleBexAction : MviAction {
    object SignIn : DraleBexAction
    object SignUp : DraleBexAction
    object Close : DraleBexAction
    object ResetNavigation : DraleBexAction
}
