/*
 * Sets booking dates in the repository and converts its result to an Either whose type parameters
 * are star projections.
 */
package app.domain.usecase

import app.mobility.BookingDates
import app.repository.BookingDatesRepository
import arrow.core.Either
import result.toEither

public class BookingDatesUseCase(
    private val repository: BookingDatesRepository,
) {
    public fun observeBookingDates(bookingDates: BookingDates): Either<*, *> = repository.setBookingDates(bookingDates).toEither()
}
