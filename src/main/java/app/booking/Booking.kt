/*
 * Record of a station booking; the reservation start and end default to 0 when not given.
 */
package app.booking

import app.mobility.VehicleType

data class Booking(
    val stationId: String,
    val stationType: VehicleType,
    private val destination: String,
    private val reason: String,
    private val visitedPartner: String,
    val reservationStart: Long = 0L,
    val reservationEnd: Long = 0L
)
