package activation

import booking.activation.BookingActivationError
import booking.activation.BookingActivator
import result.Result2

/**
 * Activates (starts) the reserved booking with the given id.
 */
class ActivateBookingUseCase(private val bookingActivator: BookingActivator) {
    operator fun invoke(bookingId: String): Result2<BookingActivationError, Unit> =
        bookingActivator.activate(bookingId)
}
