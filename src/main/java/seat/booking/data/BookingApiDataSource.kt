/*
 * Loads the current booking from the API and maps it to the domain Booking. Any exception thrown
 * by the call or the mapping is caught, logged and turned into a Left BookingOutcome.
 */
package seat.booking.data

import app.error.NotFoundError
import app.error.ValidationError
import arrow.core.Either
import app.booking.mapping3.toBooking
import app.booking.model2.Booking
import app.booking.model2.BookingOutcome
import logging.Logger as Logger2
import seat.code.galnotec.api.booking.BookingApi

class BookingApiDataSource(
    private val bookingApi: BookingApi
) : BookingDataSource {

    override fun getCurrent(): Either<BookingOutcome, Booking> {

        // Either.catch turns a throw into Left. For example, a NotFoundError yields
        // Left(Cancelled).
        return Either.catch {
            bookingApi.getCurrentBooking().toBooking()
        }.mapLeft { error ->
            Logger2.error("Error in BookingApiDataSource :$error")
            // Each kind of API failure maps to its own outcome
            val bookingOutcome = when (error) {
                is ValidationError -> BookingOutcome.Rejected
                is NotFoundError -> BookingOutcome.Cancelled
                else -> BookingOutcome.Completed
            }
            bookingOutcome
        }
    }

}
