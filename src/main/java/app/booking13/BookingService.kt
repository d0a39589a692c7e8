package app.booking13

import app.booking.api.toCreateBookingModel
import app.booking.domain.Booking
import app.booking.domain.Outcome
import result.Result2
import logging.Logger as Logger2
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import seat.code.emobility.exceptions.NetworkException

/**
 * Wraps the booking API call in a Result2. A failure is replaced by a booking Outcome, and success
 * carries Unit.
 */
class BookingService(private val bookingApi: BookingApi): BookingCreator {
    override fun create(booking: Booking, intendedUse: IntendedUseApiModel?): Result2<Outcome, Unit> {
        // Every failure is logged first, then its backend code picks the Outcome. Codes are
        // compared as strings, and any code not listed becomes GenericError.
        return Result2.safeCall { bookingApi.createBooking(toCreateBookingModel(booking, intendedUse)) }
            .mapFailure { error ->
                Logger2.error("Error creating booking $error")
                // Translate the backend error code into a booking outcome
                when ((error as NetworkException).code) {
                    "005" -> Outcome.BookingRetryAfterCheckout
                    "201" -> Outcome.NoAvailableResource
                    "202" -> Outcome.AlreadyActiveBookingsError
                    "204" -> Outcome.AlreadyActiveReservationError
                    "216" -> Outcome.ReservationRetryAfterCheckout
                    "217" -> Outcome.ReservationRequiresPaymentError
                    "218" -> Outcome.ReservationRequiresCollateralError
                    "231" -> Outcome.ReservationFleetPricingError
                    "232" -> Outcome.AlreadyReservedForOtherPurposeError
                    "233" -> Outcome.AlreadyBookedForOtherPurposeError
                    "234" -> Outcome.PreBookingError
                    "235" -> Outcome.InvalidIntendedUseError
                    "255" -> Outcome.MaxDistanceExceededError
                    "257" -> Outcome.ReservationOwnershipError
                    "265" -> Outcome.VehicleAlreadyReservedError
                    "266" -> Outcome.BookingOwnershipError
                    else -> Outcome.GenericError
                }
            }
    }
}
