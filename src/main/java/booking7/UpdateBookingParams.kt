package booking7

import app.mobility.VehicleType as VehicleType2
import java.util.Date

/**
 * Parameters for updating a booking.
 * @property stationId The ID of the station.
 * @property stationType The type of vehicle at the station.
 * @property vehicleGroupId The ID of the vehicle group.
 * @property reservationStart The start date of the reservation.
 * @property reservationEnd The end date of the reservation.
 * @property physicalKeysRequested Whether physical keys are requested for the booking.
 */
data class UpdateBookingParams(
    val stationId: String?,
    val stationType: VehicleType2?,
    val vehicleGroupId: String?,
    val reservationStart: Date?,
    val reservationEnd: Date?,
    val physicalKeysRequested: Boolean?
)
