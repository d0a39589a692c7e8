/*
 * Converts API booking data and errors into domain values: a booking with its vehicle becomes
 * BookingWithBicycle, and any Throwable maps to a ReturnStatus or PaymentStatus. Only AppException
 * codes are inspected; every other throwable and every unmatched code yields Rejected or
 * PaymentFailed.
 */
package app.mapper4

import app.booking26.BookingWithBicycle
import app.booking26.PaymentStatus
import app.booking26.ReturnStatus
import app.error.AppException
import seat.code.emobility.api.booking.model.BookingWithVehicleApiModel
import seat.code.galnotec.api.vehicle.bicycle.model.BicycleApiModel

fun BookingWithVehicleApiModel.toBookingModel(): BookingWithBicycle {
  // The cast throws ClassCastException when the vehicle is not a BicycleApiModel.
  val bicycle = this.vehicle as BicycleApiModel
  return BookingWithBicycle(
    id = this.id,
    bicycleId = this.vehicle.id,
    bicycleImage = bicycle.image,
    licencePlate = bicycle.licensePlate,
    vin = bicycle.vin,
    model = bicycle.model,
    label = bicycle.label,
    gauge = bicycle.gauge,
    range = bicycle.range
  )
}

fun Throwable.toErrorType(): ReturnStatus = when (this) {
  is AppException -> this.toErrorType()
  else -> ReturnStatus.Rejected
}

/**
 * For example, code "211" gives Accepted, while "500" falls through to Rejected.
 */
private fun AppException.toErrorType(): ReturnStatus = when (code) {
  "211" -> ReturnStatus.Accepted
  "254" -> ReturnStatus.Cancelled
  else -> ReturnStatus.Rejected
}

fun Throwable.toResultCode(): PaymentStatus = when (this) {
  is AppException -> this.toResultCode()
  else -> PaymentStatus.PaymentFailed
}

private fun AppException.toResultCode(): PaymentStatus = when (code) {
  "207" -> PaymentStatus.PaymentPending
  "212" -> PaymentStatus.Refunded
  "254" -> PaymentStatus.PaymentFailed
  else -> PaymentStatus.PaymentFailed
}
