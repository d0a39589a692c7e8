/*
 * Forwards a booking to the authorizer and converts its answer through toResult2 into a Result2 of
 * Outcome and Unit.
 */
package booking11

import app.booking14.BookingAuthorizer
import app.booking.domain.Booking
import app.booking.domain.Outcome
import result.Result2
import result.toResult2

class BookingGateway(private val repository: BookingAuthorizer) {
    fun requestBooking(booking: Booking): Result2<Outcome, Unit> = repository.authorize(booking).toResult2()
}
