/*
 * Converts a booking received from the API into the app's Booking model. toBooking fills the
 * model's fields and passes status values and each requirement through the private helpers below,
 * which translate API enum values into the app's own enums.
 */
package app.booking.mapping3

import app.booking.model2.Booking
import app.booking.model2.BookingStatus2 as BookingStatus
import app.mapping.toVehicleType
import app.mobility.ReadinessState
import app.mobility.Requirement
import app.mobility.RequirementType
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.galnotec.api.booking.model.RequirementApiModel
import seat.code.galnotec.api.booking.model.RequirementTypeApiModel
import seat.code.galnotec.api.booking.model.TargetStatusApiModel
import seat.code.emobility.api.booking.model.getExpectedPickUpArrivalTime
import seat.code.emobility.api.booking.model.getRequirements
import seat.code.emobility.api.booking.model.getVehicleGroupId
import seat.code.emobility.api.booking.model.getVehicleLocation
import seat.code.emobility.api.booking.model.getVehicleProvider
import seat.code.emobility.api.booking.model.getVehicleType

/**
 * Absent timestamps become 0L and absent vehicle or group ids become "", so callers get non-null
 * values there. Latitude and longitude stay null when no location is returned. requirements stays
 * null rather than empty when the API gives no list.
 */
fun BookingApiModel.toBooking() = Booking(
    id = id,
    status = toBookingStatus(status = status),
    readyOn = readyOn?.time ?: 0L,
    expirationTime = expirationDate?.time ?: 0L,
    activationTime = activatedOn?.time ?: 0L,
    vehicleId = vehicleId ?: "",
    vehicleGroupId = getVehicleGroupId() ?: "",
    vehicleType = getVehicleType()?.let { type -> type.toVehicleType() },
    referenceId = referenceId,
    vehicleLat = getVehicleLocation()?.latitude,
    vehicleLon = getVehicleLocation()?.longitude,
    expectedPickUpArrivalTime = getExpectedPickUpArrivalTime(),
    requirements = getRequirements()?.map { toRequirement(it) },
    tcuProvider = getVehicleProvider()
)

/**
 * This when has no else branch, so it compiles only while it covers every API status. It maps each
 * status to the app status of the same name.
 */
private fun toBookingStatus(status: BookingStatusApiModel) = when (status) {
    BookingStatusApiModel.CREATED -> BookingStatus.CREATED
    BookingStatusApiModel.PAUSED -> BookingStatus.PAUSED
    BookingStatusApiModel.PREPARATION_STARTED -> BookingStatus.PREPARATION_STARTED
    BookingStatusApiModel.PREPARATION_FINISHED -> BookingStatus.PREPARATION_FINISHED
    BookingStatusApiModel.READY -> BookingStatus.READY
    BookingStatusApiModel.ACTIVATED -> BookingStatus.ACTIVATED
    BookingStatusApiModel.FINISHED -> BookingStatus.FINISHED
    BookingStatusApiModel.EXPIRED -> BookingStatus.EXPIRED
    BookingStatusApiModel.CANCELED -> BookingStatus.CANCELED
    BookingStatusApiModel.UNKNOWN -> BookingStatus.UNKNOWN
}

/**
 * Type and target status stay null when missing from the model, so the helpers below see only
 * non-null values here. The other fields are copied as they are.
 */
private fun toRequirement(model: RequirementApiModel) = Requirement(
    requirementType = model.requirementType?.let { toRequirementType(it) },
    targetStatus = model.targetStatus?.let { toTargetStatus(it) },
    bookingId = model.bookingId,
    createdAt = model.createdAt,
    completedAt = model.completedAt,
    completed = model.completed
)

/**
 * Only the two contract-signed types are kept. Any other value, or null, becomes DEFAULT.
 */
private fun toRequirementType(model: RequirementTypeApiModel?) = when (model) {
    RequirementTypeApiModel.BOOKING_CONTRACT_SIGNED -> RequirementType.BOOKING_CONTRACT_SIGNED
    RequirementTypeApiModel.PRIVATE_BOOKING_CONTRACT_SIGNED -> RequirementType.PRIVATE_BOOKING_CONTRACT_SIGNED
    else -> RequirementType.DEFAULT
}

/**
 * Only READY is kept. Any other target status, or null, becomes UNKNOWN.
 */
private fun toTargetStatus(model: TargetStatusApiModel?) = when (model) {
    TargetStatusApiModel.READY -> ReadinessState.READY
    else -> ReadinessState.UNKNOWN
}
