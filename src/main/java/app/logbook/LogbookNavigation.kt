/*
 * Sealed navigation outcomes: an estimates target with the three trip texts, two station booking
 * targets that add station, vehicle type and key flag, and back and up objects with no data.
 */
package app.logbook

import app.mobility.VehicleType

sealed class LogbookNavigation {
    data class NavigateToBookingEstimates(
        val destination: String,
        val reason: String,
        val visitedPartner: String,
    ) : LogbookNavigation()

    /**
     * Has the same fields as the immediate station booking variant, plus a reservation start and
     * end held as Long values.
     */
    data class CreateScheduledStationBookingWithLogbookNavigation(
        val stationId: String,
        val destination: String,
        val reason: String,
        val visitedPartner: String,
        val stationType: VehicleType,
        val hasPhysicalKey: Boolean,
        val reservationStart: Long,
        val reservationEnd: Long
    ) : LogbookNavigation()

    data class CreateStationBookingWithLogbookNavigation(
        val stationId: String,
        val destination: String,
        val reason: String,
        val visitedPartner: String,
        val stationType: VehicleType,
        val hasPhysicalKey: Boolean
    ) : LogbookNavigation()

    object NavigateBack : LogbookNavigation()
    object NavigateUp : LogbookNavigation()
}
