/*
 * Implements BookingRepository over two remote APIs. Each call is wrapped in Either.catch, so an
 * exception from the call is logged and turned into a fixed left value instead of being thrown to
 * the caller. Cancelling and fetching use BookingApi, and fetching also maps the response to a
 * Booking. Ratings go through BookingRatingApi.
 */
package booking4

import arrow.core.Either
import booking5.Booking
import booking5.CreditState
import booking5.PassState
import booking5.VoucherState
import logging.Logger
import app.booking.mapper.toBooking
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.bookingoptions.model.BookingIncludes
import seat.code.galnotec.api.bookingrating.BookingRatingApi

internal class BookingRepositoryImpl(
    private val bookingApi: BookingApi,
    private val bookingRatingApi: BookingRatingApi,
) : BookingRepository {

    override fun cancel(bookingId: String): Either<PassState, Unit> {
        return Either.catch {
            bookingApi.cancel(bookingId)
        }
            .mapLeft {
                // Only the caught exception is logged, not the booking id. Every caught error
                // becomes the same NoPass value, so callers cannot tell failure causes apart.
                Logger.error("Error cancelling booking: $it")
                PassState.NoPass
            }
    }

    override fun getBooking(bookingId: String): Either<VoucherState, Booking> {
        return Either.catch {
            // Asks the API to include all eight optional sections. An exception thrown by
            // toBooking is also caught and becomes NoVoucher.
            val bookingIncludes = BookingIncludes(
                hasFieldsConfiguration = true,
                hasTripDetails = true,
                hasVehicle = true,
                hasStation = true,
                hasDestinationStation = true,
                hasCost = true,
                hasRating = true,
                hasVehicleGroup = true,
            )
            bookingApi
                .getBookingWith(bookingId, bookingIncludes = bookingIncludes)
                .toBooking()
        }
            .mapLeft {
                Logger.error("Error getting booking: $it")
                VoucherState.NoVoucher
            }
    }

    /**
     * The narrower Either<CreditState.NoCredits, Unit> return type still meets the interface,
     * because Arrow's Either is covariant in its left type.
     */
    override fun sendBookingRating(
        bookingId: String,
        rate: Int,
        reason: String,
    ): Either<CreditState.NoCredits, Unit> {
        return Either.catch {
            bookingRatingApi.sendBookingRating(bookingId, rate, reason)
        }
            .mapLeft {
                Logger.error("Error sending booking rating: $it")
                CreditState.NoCredits
            }
    }
}
