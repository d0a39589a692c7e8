/*
 * Hands one lookup, a booking with its station by id, to the booking repository, returning its
 * result unchanged.
 */
package app.booking24

import app.booking18.BookingRepository
import app.booking23.BookingState
import app.booking23.BookingWithStation
import result.Result2

class BookingWithStationUseCase(
    private val repository: BookingRepository
) {
    fun loadBookingWithStation(bookingId: String): Result2<BookingState, BookingWithStation> = repository.getBookingWithStation(bookingId)
}
