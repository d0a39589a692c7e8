/*
 * Creates bookings through the backend booking API and turns failures into booking outcomes. The
 * domain Booking is converted, together with the optional intended use, into the API create model.
 * The call runs inside Result2.safeCall, so a thrown error becomes a failure. mapFailure then logs
 * that error and picks an Outcome from its backend code.
 */
package app.booking13

import app.booking.api.toCreateBookingModel
import app.booking.domain.Booking
import app.booking.domain.Outcome
import result.Result2
import logging.Logger as Logger2
import seat.code.galnotec.api.booking.BookingApi
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import app.error.AppException

class BookingService(private val bookingApi: BookingApi): BookingCreator {
    override fun create(booking: Booking, intendedUse: IntendedUseApiModel?): Result2<Outcome, Unit> {
        // The error is read as an AppException and its code string is matched case by case, so
        // "201" yields DoubleBooking and any code not listed falls back to Outcome.Handled.
        return Result2.safeCall { bookingApi.createBooking(booking.toCreateBookingModel(intendedUse)) }
            .mapFailure { error ->
                Logger2.error("Error creating booking $error")
                // Translate the backend error code into a booking outcome
                when ((error as AppException).code) {
                    "005" -> Outcome.NoPermissions
                    "201" -> Outcome.DoubleBooking
                    "202" -> Outcome.ProfileUnverified
                    "204" -> Outcome.VehicleUnavailable
                    "216" -> Outcome.NightTime
                    "217" -> Outcome.BlockedUser
                    "218" -> Outcome.RejectedUser
                    "231" -> Outcome.VehiclesAvailable
                    "232" -> Outcome.StartDateTooFar
                    "233" -> Outcome.OverlappingBookings
                    "234" -> Outcome.BookingDetailsMissing
                    "235" -> Outcome.BookingDetailsInvalid
                    "255" -> Outcome.NotActive
                    "257" -> Outcome.Unauthorized
                    "265" -> Outcome.OutsideHours
                    "266" -> Outcome.BetweenTrips
                    else -> Outcome.Handled
                }
            }
    }
}
