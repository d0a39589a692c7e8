package app.booking.usecase2

import app.booking.model2.Booking
import app.booking.model2.BookingOutcome
import app.booking25.BookingRepository
import result.Result2

/**
 * Use case that exposes the current booking state.
 * Encapsulates retrieval of the current booking.
 */
class CurrentBookingProvider(private val repository: BookingRepository) {

    /** Returns the current booking state from the repository. */
    fun getCurrentState(): Result2<BookingOutcome, Booking> = repository.current
}
