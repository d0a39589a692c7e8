/*
 * Adapts BookingAvailabilityRepository to AvailabilityRepository, so callers depend only on the
 * interface.
 */
package repository

import app.booking22.AvailabilityCheck
import app.booking22.BookingOutcome
import app.booking22.CheckAvailabilityData
import arrow.core.Either
import booking.availability.BookingAvailabilityRepository

/**
 * Answers availability checks through the booking backend.
 */
class BookingRepositoryWrapper(
    private val repository: BookingAvailabilityRepository,
) : AvailabilityRepository {
    /**
     * Passes the data through and returns the backend's Either unchanged: Left holds a
     * BookingOutcome, Right holds the checks.
     */
    override fun check(checkAvailabilityData: CheckAvailabilityData): Either<BookingOutcome, List<AvailabilityCheck>> =
        repository.checkAvailability(checkAvailabilityData)
}
