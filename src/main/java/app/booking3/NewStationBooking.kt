package app.booking3

import app.mobility.VehicleType2

/**
 * Same fields as CheckAvailabilityData in another order; use named arguments to avoid swaps.
 */
data class NewStationBooking(
    val stationId: String,
    val stationType: VehicleType2,
    val reservationStart: Long,
    val reservationEnd: Long
)
