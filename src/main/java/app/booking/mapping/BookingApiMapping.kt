package app.booking.mapping

import app.error.AppException
import booking8.BookingEvent
import booking8.BookingStep
import booking8.BookingWithTalnoTor
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.vehicle.talnotor.model.TalnoTorApiModel

fun BookingWithVehicleApiModel.toBookingVehicle(): BookingWithTalnoTor {
    // Unchecked cast: a vehicle that is not a TalnoTorApiModel throws ClassCastException.
    val talnoTor = this.vehicle as TalnoTorApiModel
    return BookingWithTalnoTor(
        id = id,
        talnoTorImage = talnoTor.image,
        licencePlate = talnoTor.licensePlate,
        model = talnoTor.model,
        label = talnoTor.label,
        gauge = talnoTor.gauge,
        range = talnoTor.range,
    )
}

/**
 * Any throwable other than AppException maps to Confirmed, regardless of its message.
 */
fun Throwable.toBookingErrorType() =
    if (this is AppException) toBookingErrorTypeFrom211() else BookingStep.Confirmed

// Backend error code "211" maps to a pending step; any other code is treated as confirmed.
private fun AppException.toBookingErrorTypeFrom211(): BookingStep {
    return when (code) {
        "211" -> BookingStep.Pending
        else -> BookingStep.Confirmed
    }
}

/**
 * Any throwable other than AppException maps to Opened, so unknown failures never read as closed
 * or cancelled.
 */
fun Throwable.toBookingErrorCategory() =
    if (this is AppException) toBookingErrorCategoryFrom() else BookingEvent.Opened

// Backend error codes "207" and "212" map to closed and cancelled; any other code to opened.
private fun AppException.toBookingErrorCategoryFrom(): BookingEvent {
    return when (code) {
        "207" -> BookingEvent.Closed
        "212" -> BookingEvent.Cancelled
        else -> BookingEvent.Opened
    }
}
