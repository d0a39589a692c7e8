/*
 * Booking state hierarchy whose only case is the singleton DefaultBookingState.
 */
package app.booking26

sealed class BookingState {
    object DefaultBookingState : BookingState()
}
