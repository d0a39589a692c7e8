/*
 * Closed set of four singleton states; a when over it needs no else branch.
 */
package app.orders.state

sealed class PendingState {
    object Idle : PendingState()
    object Loading : PendingState()
    object Done : PendingState()
    object Failed : PendingState()
}
