/*
 * Declares the lookup of a booking by id, failing with a reservation state.
 */
package app.booking.data4

import result.Result2
import app.booking19.Booking
import app.booking19.ReservationState

interface BookingRepository {
  fun getBooking(bookingId: String): Result2<ReservationState, Booking>
}
