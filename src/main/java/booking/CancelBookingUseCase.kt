package booking

import app.booking.data.BookingRepository
import app.booking4.BookingState
import result.Result2 as Result
import app.outcome.Completion

/**
 * Delegates straight to the repository, so the result comes from there with no extra error
 * mapping.
 */
class CancelBookingUseCase constructor(
    private val repository: BookingRepository
) {
    /**
     * Cancels the booking with the given [id].
     *
     * @param id identifier of the booking to be cancelled
     * @return a [Result] object holding either a [BookingState] or a [Completion]
     */
    fun cancelBooking(
        id: String
    ): Result<BookingState, Completion> = repository.cancel(id)

}
