package booking

import app.booking.model3.Booking
import app.booking.model3.ConnectionState
import booking15.BookingRepository
import result.Result2

/**
 * Reads one booking from the repository and hands its result on unchanged.
 */
class GetBookingUseCase(private val repository: BookingRepository) {
    fun get(bookingId: String): Result2<ConnectionState, Booking> = repository.getBooking(bookingId)
}
