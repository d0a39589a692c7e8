/*
 * Declares a sealed booking state hierarchy with an Idle singleton.
 */
package app.booking.car

sealed class BookingState {
    object Idle: BookingState()
}
