/*
 * Contract for availability lookups: a failure comes back as a BookingOutcome, and success as a
 * list of AvailabilityCheck.
 */
package booking.availability

import arrow.core.Either
import app.booking22.AvailabilityCheck
import app.booking22.BookingOutcome
import app.booking22.CheckAvailabilityData

interface BookingAvailabilityRepository {
  fun checkAvailability(checkAvailabilityData: CheckAvailabilityData): Either<BookingOutcome, List<AvailabilityCheck>>
}
