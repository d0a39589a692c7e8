/*
 * Applies update parameters to the booking with the given id on the IO dispatcher; the result is
 * Unit on success or an UpdateBookingError, just as the repository returns it.
 */
package booking.usecases

import bookingmodel.UpdateBookingError
import booking7.UpdateBookingParams
import arrow.core.Either
import app.booking8.BookingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateBookingUseCase(private val repository: BookingRepository) {
    suspend fun updateBooking(
        bookingId: String,
        updateBookingParams: UpdateBookingParams
    ): Either<UpdateBookingError, Unit> {
        return withContext(Dispatchers.IO) { repository.update(bookingId, updateBookingParams) }
    }
}
