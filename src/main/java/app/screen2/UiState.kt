/*
 * Sealed UiState with two singleton states, Idle and Busy.
 */
package app.screen2

sealed class UiState {
    object Idle : UiState()
    object Busy : UiState()
}
