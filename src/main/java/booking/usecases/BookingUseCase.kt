package booking.usecases

import booking7.Booking
import booking7.BookingOutcome
import result.Result2 as Result
import repository.BookingRepository

/**
 * Passes the repository result through unchanged, with no mapping here.
 */
class BookingUseCase(private val dataSource: BookingRepository) {
    suspend fun getBooking(bookingId: String): Result<BookingOutcome, Booking> {
        return dataSource.getBooking(bookingId)
    }
}
