/*
 * Holds one active booking's identifiers, creation time and an optional vehicle type.
 */
package booking3

import app.mobility.VehicleType

data class ActiveBooking(
    val id: String,
    val vehicleId: String,
    val vehicleGroupId: String,
    val vehicleType: VehicleType?,
    val creationTime: Long,
    val referenceId: String,
)
