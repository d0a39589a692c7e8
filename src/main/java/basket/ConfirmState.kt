/*
 * Confirmation state; Confirmed is its only declared case.
 */
package basket

sealed class ConfirmState {
    object Confirmed : ConfirmState()
}
