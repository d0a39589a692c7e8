/*
 * Bundles a station and a reservation window to ask whether that station is available.
 */
package app.booking3

import app.mobility.VehicleType

data class CheckAvailabilityData(
    val reservationStart: Long,
    val reservationEnd: Long,
    val stationId: String,
    val stationType: VehicleType
)
