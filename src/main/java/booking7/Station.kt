/*
 * Holds a station's ID, name and the vehicle type it has.
 */
package booking7

import app.mobility.VehicleType as VehicleType2

data class Station(
    val id: String,
    val type: VehicleType2,
    val name: String,
)
