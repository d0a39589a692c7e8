package app.booking8

import app.booking.mapping.toBooking
import app.mapping5.toUpdateBookingModel
import booking7.Booking
import booking7.BookingOutcome
import booking7.ReservationStep
import booking7.UpdateBookingParams
import app.error.AppException
import logging.Logger
import arrow.core.Either
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.bookingoptions.model.BookingIncludes

class BookingRepositoryImpl(
    private val api: BookingApi,
) : BookingRepository {
    override fun update(
        bookingId: String,
        updateBookingParams: UpdateBookingParams
    ): Either<ReservationStep, Unit> {
        return Either.catch {
            api.update(
                bookingId,
                updateBookingParams.toUpdateBookingModel(bookingId),
            )
        }.mapLeft { error ->
            Logger.error("Error updating booking: $error")
            // Error codes returned by the backend
            when ((error as? AppException)?.code) {
                "232" -> ReservationStep.Default
                "233" -> ReservationStep.Payment
                "253" -> ReservationStep.Review
                "265" -> ReservationStep.Confirm
                else -> ReservationStep.Done
            }
        }
    }

    override fun getBooking(bookingId: String): Either<BookingOutcome, Booking> {
        return Either.catch {
            api.getBookingWith(
                bookingId,
                BookingIncludes(
                    bookingOptions = true,
                    location = true,
                    station = true,
                ),
            ).toBooking()
        }.mapLeft { error ->
            Logger.error("Error getting $bookingId booking: $error")
            // Any failure, including one thrown by toBooking, is logged with the id and becomes
            // Default.
            BookingOutcome.Default
        }
    }
}
