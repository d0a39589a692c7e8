/*
 * Holds the details of one booking as an immutable data class, with equality, copy and toString
 * generated from its sixteen constructor properties.
 */
package app.booking.domain

import app.mobility.StationType
import app.mobility.VehicleType

/**
 * Every property is nullable and has no default, so callers must pass each one, using null where a
 * value is absent.
 */
data class Booking(
    val vehicleId: String?,
    val vehicleType: VehicleType?,
    val stationId: String?,
    val stationType: StationType?,
    val reservationStart: Long?,
    val reservationEnd: Long?,
    val destination: String?,
    val reason: String?,
    val visitedPartner: String?,
    val passengers: Int?,
    val adaptedSpaces: Int?,
    val destinationStationId: String?,
    val passesIds: List<String>?,
    val dalraTec: List<BookingPreference>?,
    val physicalKeysRequested: Boolean?,
    val vehicleGroupId: String?,
)
