package app.booking.mapping3

import app.booking.model2.Booking
import app.booking.model.BookingStatus
import app.mapping.toVehicleType
import app.mobility.ReadinessState
import app.mobility.Requirement
import app.mobility.RequirementType
import seat.code.emobility.api.booking.model.BookingApiModel
import seat.code.galnotec.api.booking.model.BookingStatusApiModel
import seat.code.galnotec.api.booking.model.RequirementApiModel
import seat.code.galnotec.api.booking.model.RequirementTypeApiModel
import seat.code.galnotec.api.booking.model.TargetStatusApiModel
import seat.code.galnotec.api.booking.model.expectedPickUpArrivalTime
import seat.code.galnotec.api.booking.model.requirements
import seat.code.galnotec.api.booking.model.vehicleGroupId
import seat.code.galnotec.api.booking.model.vehicleLocation
import seat.code.galnotec.api.booking.model.vehicleProvider
import seat.code.galnotec.api.booking.model.vehicleType

/**
 * Missing timestamps become 0L and a missing vehicle id or group id becomes "", while vehicle
 * type, coordinates and requirements stay null when absent.
 */
fun BookingApiModel.toBooking() = Booking(
    id = id,
    state = toBookingStatus(status = status),
    readyOn = readyOn?.time ?: 0L,
    expirationDate = expirationDate?.time ?: 0L,
    activatedOn = activatedOn?.time ?: 0L,
    vehicleId = vehicleId ?: "",
    vehicleGroupId = vehicleGroupId ?: "",
    vehicleType = vehicleType?.let { type -> type.toVehicleType() },
    referenceId = referenceId,
    latitude = vehicleLocation?.latitude,
    longitude = vehicleLocation?.longitude,
    expectedPickUpArrivalTime = expectedPickUpArrivalTime,
    requirements = requirements?.map { toRequirement(it) },
    vehicleProvider = vehicleProvider
)

/**
 * No else branch, so a new API status fails to compile until it is mapped here.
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
 * Type and target status stay null when absent; the other fields are copied unchanged.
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
 * Only the two contract types keep their meaning; any other value, including null, becomes
 * DEFAULT.
 */
private fun toRequirementType(model: RequirementTypeApiModel?) = when (model) {
    RequirementTypeApiModel.BOOKING_CONTRACT_SIGNED -> RequirementType.BOOKING_CONTRACT_SIGNED
    RequirementTypeApiModel.PRIVATE_BOOKING_CONTRACT_SIGNED -> RequirementType.PRIVATE_BOOKING_CONTRACT_SIGNED
    else -> RequirementType.DEFAULT
}

/**
 * Only READY carries over; every other value, including null, becomes UNKNOWN.
 */
private fun toTargetStatus(model: TargetStatusApiModel?) = when (model) {
    TargetStatusApiModel.READY -> ReadinessState.READY
    else -> ReadinessState.UNKNOWN
}
