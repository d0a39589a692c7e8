/*
 * Closed set of reservation states, holding only one Unassigned object.
 */
package app.booking19

sealed class ReservationState {
    object Unassigned : ReservationState()
}
