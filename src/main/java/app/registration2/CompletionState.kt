/*
 * Sealed interface whose only state so far is the singleton Default.
 */
package app.registration2

sealed interface CompletionState {
    object Default : CompletionState

}
