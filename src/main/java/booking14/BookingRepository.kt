/*
 * Declares booking lookup and cancellation, each returning either its typed failure state or the
 * successful result.
 */
package booking14

import app.booking.model3.Booking
import app.booking.model3.ConnectionState
import app.booking.model3.PollingState
import arrow.core.Either

internal interface BookingRepository {

    fun getBooking(bookingId: String): Either<ConnectionState, Booking>

    fun cancel(bookingId: String): Either<PollingState, Unit>
}
