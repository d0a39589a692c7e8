/*
 * Sealed set of two singleton pass actions: Refresh and Back2.
 */
package app.checkout2

sealed interface PassAction {


    object Refresh : PassAction

    object Back2 : PassAction

}
