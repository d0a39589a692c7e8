/*
 * Closed state hierarchy whose only subtype is the singleton Empty.
 */
package app.ticketing

sealed class SealedState {
    object Empty : SealedState()
}
