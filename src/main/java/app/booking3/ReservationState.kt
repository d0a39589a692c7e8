/*
 * Lists the reservation states a booking screen can be in: idle, loading, confirmed, cancelled,
 * failed, or no station selected.
 */
package app.booking3

sealed class ReservationState {
    object Idle : ReservationState()
    object Loading : ReservationState()
    object Confirmed : ReservationState()
    object Cancelled : ReservationState()
    object Failed : ReservationState()
    object NoStationSelected : ReservationState()
}
