/*
 * Turns a booking event into an ActiveBooking only for activated or paused trips, copying the same
 * six fields for both, and fails with Unit for anything else.
 */
package mapping2

import app.mobility.BookingEvent
import result.Result2
import result.failure
import result.success
import booking3.ActiveBooking

fun BookingEvent.map(): Result2<Unit, ActiveBooking> {
    // The else branch also catches any BookingEvent subtype added later, so new event kinds map to
    // failure until handled here.
    return when (this) {
        is BookingEvent.TripActivated -> success(
            ActiveBooking(
                bookingId,
                vehicleId,
                vehicleGroupId,
                vehicleType,
                bookingActivationTime,
                bookingReferenceId
            )
        )

        is BookingEvent.TripPaused -> success(
            ActiveBooking(
                bookingId,
                vehicleId,
                vehicleGroupId,
                vehicleType,
                bookingActivationTime,
                bookingReferenceId
            )
        )

        else -> failure(Unit)
    }
}
