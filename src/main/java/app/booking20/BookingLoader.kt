package app.booking20

import app.booking16.BookingRepository
import booking13.Booking
import booking13.BookingStatus2
import result.Result2

/**
 * Loads one booking by its id and hands the repository's result on unchanged.
 */
class BookingLoader(private val repository: BookingRepository) {
    fun loadBooking(bookingId: String): Result2<BookingStatus2, Booking> = repository.get(bookingId)
}
