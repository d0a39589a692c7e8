/*
 * Immutable record of one booking: required identifiers, status and three Long times, plus
 * optional vehicle type, position, requirements and provider.
 */
package app.booking.model2

import app.mobility.Requirement
import app.mobility.VehicleType

/**
 * As a data class, equality and copy cover all fourteen properties.
 */
data class Booking(
    val id: String,
    val status: BookingStatus2,
    val readyOn: Long,
    val expirationTime: Long,
    val activationTime: Long,
    val vehicleId: String,
    val vehicleGroupId: String,
    val referenceId: String,
    val vehicleType: VehicleType?,
    val vehicleLat: Double?,
    val vehicleLon: Double?,
    val expectedPickUpArrivalTime : Long?,
    val requirements: List<Requirement>?,
    val tcuProvider: String?
)
