package mapping

import app.mobility.BookingEvent
import booking3.ActiveBooking
import result.Result2

/**
 * The booking of a started or paused trip, with its activation time as creationTime; any other
 * main state has none.
 */
fun BookingEvent.toActiveBooking(): Result2<Unit, ActiveBooking> = when (this) {
    is BookingEvent.TripActivated -> Result2.Success(ActiveBooking(bookingId, vehicleId, vehicleGroupId, vehicleType, bookingActivationTime, bookingReferenceId))
    is BookingEvent.TripPaused -> Result2.Success(ActiveBooking(bookingId, vehicleId, vehicleGroupId, vehicleType, bookingActivationTime, bookingReferenceId))
    else -> Result2.Failure(Unit)
}
