/*
 * Contract for authorizing a booking: an Outcome on failure, Unit on success.
 */
package app.booking14

import arrow.core.Either
import app.booking.domain.Booking
import app.booking.domain.Outcome

interface BookingAuthorizer {
    fun authorize(booking: Booking): Either<Outcome, Unit>
}
