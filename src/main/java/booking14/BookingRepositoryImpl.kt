/*
 * Wraps the blocking booking API so that its calls return Either values instead of throwing,
 * mapping each fetched booking with toBooking.
 */
package booking14

import app.booking.mapper2.toBooking
import app.booking.model3.Booking
import app.booking.model3.ConnectionState
import app.booking.model3.PollingState
import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import seat.code.galnotec.api.booking.BookingApi

internal class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {

    // Any failure is reported as the single generic error of the result type.
    override fun getBooking(bookingId: String): Either<ConnectionState, Booking> =
        try {
            api.getBookingWithStationsAndVehicle(bookingId).toBooking().right()
        } catch (throwable: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables, so only non-fatal ones reach mapLeft,
            // which then drops the exception itself.
            throwable.nonFatalOrThrow().left()
        }.mapLeft { ConnectionState.Failed }


    override fun cancel(bookingId: String): Either<PollingState, Unit> =
        try {
            // Cancellation failures become PollingState.Failed rather than ConnectionState.Failed,
            // matching the interface.
            api.cancel(bookingId).right()
        } catch (throwable: Throwable) {
            throwable.nonFatalOrThrow().left()
        }.mapLeft { PollingState.Failed }

}
