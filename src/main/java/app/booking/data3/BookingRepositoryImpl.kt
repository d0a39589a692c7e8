/*
 * Loads bookings from the remote API, drops entries with unknown status, converts the rest to
 * domain bookings, and folds any non-fatal error into a BookingState failure.
 */
package app.booking.data3

import logging.Logger as Logger2
import booking.model.Booking
import booking.model.BookingState
import booking.query.BookingParams
import result.Result2
import result.failure
import arrow.core.nonFatalOrThrow
import result.success
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.booking.model.BookingStatusApiModel

internal class BookingRepositoryImpl(
    private val bookingApi: BookingApi,
): BookingRepository {
    override fun fetchBookings(params: BookingParams): Result2<BookingState, List<Booking>> {
        // nonFatalOrThrow rethrows fatal throwables; every other error becomes a Throwable failure
        // handled below.
        val result: Result2<Throwable, List<Booking>> = try {
            // Entries whose status is UNKNOWN are removed before mapping, so toBooking never
            // receives them.
            success(
                bookingApi
                    .getBookings(params.toBookingApiParams())
                    .filter { it.status != BookingStatusApiModel.UNKNOWN }
                    .map { it.toBooking() }
            )
        } catch (e: Throwable) {
            failure(e.nonFatalOrThrow())
        }
        return when (result) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                Logger2.error("Error getting bookings")
                // Every error maps to BookingState.Ended, and the caught throwable is not logged,
                // so callers cannot tell causes apart.
                Result2.Failure(BookingState.Ended)
            }
        }
    }
}
