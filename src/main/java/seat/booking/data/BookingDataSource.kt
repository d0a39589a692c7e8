/*
 * Source of the current booking: either a Booking or an outcome.
 */
package seat.booking.data

import arrow.core.Either
import app.booking.model2.Booking
import app.booking.model2.BookingOutcome

interface BookingDataSource {

    fun getCurrent(): Either<BookingOutcome, Booking>

}
