package booking.usecases

import booking7.ReservationStep
import booking7.UpdateBookingParams
import result.Result2 as Result
import repository.BookingRepository

/**
 * The second result type is Unit, so that side carries no data.
 */
class UpdateBookingUseCase(private val repository: BookingRepository) {
    suspend fun updateBooking(
        bookingId: String,
        updateBookingParams: UpdateBookingParams
    ): Result<ReservationStep, Unit> {
        return repository.updateBooking(bookingId, updateBookingParams)
    }
}
