/*
 * Declares three booking operations keyed by id: pausing, resuming, and fetching a
 * BookingWithTalnoTor, each with its own Left error type.
 */
package booking6

import arrow.core.Either
import booking8.BookingEvent
import booking8.BookingStep
import booking8.BookingWithTalnoTor
import booking8.BookingOutcome

interface BookingRepository {

    fun pause(
        bookingId: String
    ): Either<BookingStep, Unit>

    fun resume(
        bookingId: String
    ): Either<BookingEvent, Unit>

    fun getBookingWithTalnoTor(
        bookingId: String
    ): Either<BookingOutcome, BookingWithTalnoTor>
}
