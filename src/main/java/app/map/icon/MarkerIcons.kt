package app.map.icon

import markers.R

/**
 * The marker drawn at a vehicle's position.
 */
object MarkerIcons {
    val VEHICLE: Int = R.drawable.marker_vehicle
}
