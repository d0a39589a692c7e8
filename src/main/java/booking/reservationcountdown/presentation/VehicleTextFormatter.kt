/*
 * Maps a vehicle type to its reservation countdown text from string resources, and gives an empty
 * string for any other or null type.
 */
package booking.reservationcountdown.presentation

import android.content.res.Resources
import app.mobility.VehicleType
import app.resources.StringResIds

class VehicleTextFormatter(private val resources: Resources) {
    /**
     * Motorcycles, cars and TALNOTOR use countdown strings, while bicycles use the start trip
     * timer string.
     */
    fun getVehicleText(vehicleType: VehicleType?): String {
        return when (vehicleType) {
            VehicleType.MOTORCYCLE -> resources.getString(StringResIds.motorcycleReservationCountdownText)
            VehicleType.BICYCLE -> resources.getString(StringResIds.bicycleStartTripTimer)
            VehicleType.CAR ->  resources.getString(StringResIds.carReservationCountdownText)
            VehicleType.TALNOTOR -> resources.getString(StringResIds.talnotorReservationCountdownText)
            else -> ""
        }
    }
}
