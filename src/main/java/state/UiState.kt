/*
 * Screen states: idle, loading or error, each a singleton object.
 */
package state

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object Error : UiState()
}
