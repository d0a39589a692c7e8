package repository

import app.booking22.AvailabilityCheck
import app.booking22.BookingOutcome
import app.booking22.CheckAvailabilityData
import arrow.core.Either

/**
 * Tells which of the requested vehicles or stations are free for the given dates.
 */
interface AvailabilityRepository {
    fun check(checkAvailabilityData: CheckAvailabilityData): Either<BookingOutcome, List<AvailabilityCheck>>
}
