package app.map.icon

import markers.R

/**
 * The marker drawn at the position of the vehicle that comes to the user.
 */
object VehicleIcon {
    val DEFAULT: Int = R.drawable.marker_vehicle
}
