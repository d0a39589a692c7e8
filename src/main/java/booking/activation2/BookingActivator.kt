/*
 * Declares activation of a booking by id, returning Unit or a BookingActivationError.
 */
package booking.activation2

import bookingmodel.BookingActivationError
import result.Result2

interface BookingActivator {

    fun activate(bookingId: String): Result2<BookingActivationError, Unit>
}
