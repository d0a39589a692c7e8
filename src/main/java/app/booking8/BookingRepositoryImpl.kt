/*
 * Wraps BookingApi calls in Either.catch so thrown exceptions become typed Left values, logging
 * each failure before mapping it.
 */
package app.booking8

import app.mapping5.toBooking
import app.mapping5.toUpdateBookingModel
import booking7.Booking
import booking7.BookingOutcome
import bookingmodel.UpdateBookingError
import booking7.UpdateBookingParams
import app.error.AppException
import logging.Logger
import arrow.core.Either
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.bookingoptions.model.BookingIncludes

class BookingRepositoryImpl(
    private val api: BookingApi,
) : BookingRepository {
    /**
     * Only an AppException's code picks the error: for example code "233" gives Unavailable, while
     * any other exception type or unlisted code gives Unknown.
     */
    override fun update(
        bookingId: String,
        updateBookingParams: UpdateBookingParams
    ): Either<UpdateBookingError, Unit> {
        return Either.catch {
            api.update(
                bookingId,
                updateBookingParams.toUpdateBookingModel(bookingId),
            )
        }.mapLeft { error ->
            Logger.error("Error updating booking: $error")
            // Error codes returned by the backend
            when ((error as? AppException)?.code) {
                "232" -> UpdateBookingError.NotFound
                "233" -> UpdateBookingError.Unavailable
                "253" -> UpdateBookingError.Conflict
                "265" -> UpdateBookingError.Forbidden
                else -> UpdateBookingError.Unknown
            }
        }
    }

    override fun getBooking(bookingId: String): Either<BookingOutcome, Booking> {
        // toBooking runs inside the catch, so a failure while mapping the response is also
        // reported as BookingOutcomeDefault.
        return Either.catch {
            // Asks for fields configuration, trip details and station in the same response.
            api.getBookingWith(
                bookingId,
                BookingIncludes(
                    hasFieldsConfiguration = true,
                    hasTripDetails = true,
                    hasStation = true,
                ),
            ).toBooking()
        }.mapLeft { error ->
            Logger.error("Error getting $bookingId booking: $error")
            // Every failure collapses to this one outcome; the cause is kept only in the log.
            BookingOutcome.BookingOutcomeDefault
        }
    }
}
