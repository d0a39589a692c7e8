/*
 * Contract for activating a booking by id, returning Unit or a BookingActivationError.
 */
package booking.activation

import result.Result2

interface BookingActivator {
    fun activate(bookingId: String): Result2<BookingActivationError, Unit>
}
