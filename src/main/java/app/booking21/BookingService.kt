/*
 * Looks up a booking by id by passing the call straight to the repository and returning its result
 * unchanged.
 */
package app.booking21

import booking12.BookingRepository
import app.booking19.Booking
import app.booking19.ReservationState
import result.Result2

class BookingService(
    private val repository: BookingRepository
) {
    fun getBooking(bookingId: String): Result2<ReservationState, Booking> =
        repository.getBooking(bookingId)
}
