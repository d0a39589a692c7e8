/*
 * Implements BookingRepository on top of BookingApi by wrapping each call in Either.catch, so
 * thrown exceptions become Left values. Each failure is logged and then mapped to the error type
 * that its method declares.
 */
package booking6

import app.booking.mapping.toBookingErrorCategory
import app.booking.mapping.toBookingErrorType
import app.booking.mapping.toBookingVehicle
import arrow.core.Either
import booking8.BookingEvent
import booking8.BookingOutcome
import booking8.BookingStep
import booking8.BookingWithTalnoTor
import logging.Logger
import seat.code.galnotec.api.booking.BookingApi

class BookingRepositoryImpl(
    private val api: BookingApi,
) : BookingRepository {

    override fun getBookingWithTalnoTor(
        bookingId: String,
    ): Either<BookingOutcome, BookingWithTalnoTor> {
        val response = Either.catch {
            // The conversion to BookingWithTalnoTor runs inside catch, so a failing conversion is
            // reported as BookingOutcome.Failed, the same as a failing request.
            api.getBookingWithVehicle(bookingId).toBookingVehicle()
        }
        return response.mapLeft {
            Logger.error("Error getting BookingWithTalnoTor: $it")
            BookingOutcome.Failed
        }
    }

    override fun pause(
        bookingId: String,
    ): Either<BookingStep, Unit> {
        val response = Either.catch {
            api.pause(bookingId)
            // The API result is discarded, and Unit makes the Right side match the declared Unit
            // type.
            Unit
        }

        return response.mapLeft {
            Logger.error("Error pause Booking :$it")
            it.toBookingErrorType()
        }
    }

    override fun resume(
        bookingId: String
    ): Either<BookingEvent, Unit> {
        val response = Either.catch {
            api.resume(bookingId)
            Unit
        }

        return response.mapLeft {
            Logger.error("Error resuming Booking :$it")
            it.toBookingErrorCategory()
        }
    }
}
