/*
 * Holds the station and reservation window for a new booking, with the same fields as
 * CheckAvailabilityData in a different order.
 */
package app.booking3

import app.mobility.VehicleType

data class NewStationBooking(
    val stationId: String,
    val stationType: VehicleType,
    val reservationStart: Long,
    val reservationEnd: Long
)
