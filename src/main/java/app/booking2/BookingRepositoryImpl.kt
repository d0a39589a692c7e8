/*
 * Wraps each API call in Either.catch, so thrown exceptions become a left-side state value.
 */
package app.booking2

import app.booking4.BookingState
import app.booking23.BookingWithStation
import app.booking4.PassState
import logging.Logger as Logger2
import arrow.core.Either
import booking.mapping.toPreparationInfo
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(private val api: BookingApi) : BookingRepository {
    override fun cancel(bookingId: String): Either<BookingState, Unit> {
        return Either.catch {
            api.cancel(bookingId)
        }
            .mapLeft {
                // Any exception from cancel is dropped and reported only as the Idle booking
                // state.
                BookingState.Idle
            }
    }

    override fun getBookingWithStation(bookingId: String): Either<PassState, BookingWithStation> {
        return Either.catch {
            api.getBookingWithStation(bookingId).toPreparationInfo()
        }.mapLeft {
            // Unlike cancel, this path logs the exception before mapping it to the Idle pass
            // state.
            Logger2.error("Error getting BookingWithStation: $it")
            PassState.Idle
        }
    }
}
