/*
 * Booking operations that return a failure state on the left of an Either instead of throwing.
 */
package app.booking2

import app.booking4.BookingState
import app.booking23.BookingWithStation
import app.booking4.PassState
import arrow.core.Either

interface BookingRepository {
    fun cancel(bookingId: String): Either<BookingState, Unit>
    fun getBookingWithStation(bookingId: String): Either<PassState, BookingWithStation>
}
