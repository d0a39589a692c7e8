/*
 * Lookup contract that returns a Booking by id, or a BookingStatus2 on the left.
 */
package booking.repository2

import arrow.core.Either
import booking13.Booking
import booking13.BookingStatus2

interface BookingRepository {
    fun getBooking(id: String): Either<BookingStatus2, Booking>
}
