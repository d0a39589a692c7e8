/*
 * Lists the MVI actions the re-authentication screen can emit: Confirm, Back2 or Close.
 */
package app.reauth

import app.state.MviAction

sealed interface ReAuthAction : MviAction {
    object Confirm : ReAuthAction
    object Back2 : ReAuthAction
    object Close : ReAuthAction
}
