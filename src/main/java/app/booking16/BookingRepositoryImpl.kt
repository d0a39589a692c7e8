/*
 * Loads a booking from the remote API and converts it to a summary. Any thrown error becomes a
 * logged failure that carries an empty status.
 */
package app.booking16

import app.booking17.toBookingSummary
import logging.Logger as Logger2
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import booking13.Booking
import booking13.BookingStatus2
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(
    private val api: BookingApi
) : BookingRepository {

    override fun get(id: String): Result2<BookingStatus2, Booking> {
        return when (
            val result = runCatching {
                // Exceptions from the API call or the conversion do not propagate; they become a
                // failure built from ErrorMapper's mapping.
                success(api.getBooking(id).toBookingSummary())
            }.getOrElse { failure(ErrorMapper.map(it)) }
        ) {
            is Result2.Success -> Result2.Success(result.value)
            is Result2.Failure -> {
                Logger2.e("Error getting Booking: ${result.error}")
                // The mapped error is only logged, so every failure reaches callers as
                // BookingStatus2.Empty whatever the cause.
                Result2.Failure(BookingStatus2.Empty)
            }
        }
    }
}
