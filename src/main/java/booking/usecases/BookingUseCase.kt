/*
 * Fetches one booking by its id, running the repository call on the IO dispatcher and returning
 * the repository's Either of a BookingOutcome or a Booking unchanged.
 */
package booking.usecases

import booking7.Booking
import booking7.BookingOutcome
import arrow.core.Either
import app.booking8.BookingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookingUseCase(private val dataSource: BookingRepository) {
    suspend fun getBooking(bookingId: String): Either<BookingOutcome, Booking> {
        return withContext(Dispatchers.IO) { dataSource.getBooking(bookingId) }
    }
}
