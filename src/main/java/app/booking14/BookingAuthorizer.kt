package app.booking14

import arrow.core.Either as a_2
import app.booking.domain.Booking
import app.booking.domain.Outcome

/**
 * The default implementation creates the booking itself as part of authorizing.
 */
interface BookingAuthorizer {
    fun authorize(booking: Booking): a_2<Outcome, Unit>
}
