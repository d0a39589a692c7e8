/*
 * Turns booking API models into BookingWithMotorcycle values and turns thrown errors into Choice
 * and Mode values. An AppException's string code picks a specific value, and any other code or
 * throwable falls back to Choice.Second or Mode.Standard.
 */
package app.booking6

import app.error.AppException
import booking3.BookingWithMotorcycle
import booking3.Choice
import booking3.Mode
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.vehicle.motorcycle.model.MotorcycleApiModel

internal fun BookingWithVehicleApiModel.toBooking() : BookingWithMotorcycle {
    // The cast requires the booking's vehicle to be a MotorcycleApiModel, and any other vehicle
    // type makes it throw ClassCastException before the mapping starts.
    val vehicle = this.vehicle as MotorcycleApiModel
    return BookingWithMotorcycle(
        id = id,
        motorcycleLabel = vehicle.label,
        motorcycleLicensePlate = vehicle.licensePlate,
        motorcycleModel = vehicle.model,
        motorcycleRange = vehicle.range,
        motorcycleGauge = vehicle.gauge,
    )
}

internal fun Throwable.toErrorCode(): Choice = when (this) {
    is AppException -> toErrorCodeFromApi()
    else -> Choice.Second
}

/**
 * Only code "211" maps to Choice.First, so an AppException with code "500" ends up as
 * Choice.Second, the same as a non-API throwable.
 */
private fun AppException.toErrorCodeFromApi(): Choice = when (code) {
    "211" -> Choice.First
    else -> Choice.Second
}

internal fun Throwable.toErrorType(): Mode = when (this) {
    is AppException -> toErrorTypeFromApi()
    else -> Mode.Standard
}


/**
 * Codes "207" and "212" pick Express and Eco, and every other code, including null, gives
 * Standard.
 */
private fun AppException.toErrorTypeFromApi(): Mode = when(code) {
    "207" -> Mode.Express
    "212" -> Mode.Eco
    else -> Mode.Standard
}
