/*
 * Reservation status sealed to two objects, active or ended.
 */
package app.payment

sealed class ReservationState {
    object ReservationActive : ReservationState()
    object ReservationEnded : ReservationState()
}
