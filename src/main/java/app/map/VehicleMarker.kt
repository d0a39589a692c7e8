/*
 * Pairs a map position with an icon given as an Int.
 */
package app.map

import app.map4.LatLng2 as LatLng

data class VehicleMarker(
    val position: LatLng,
    val icon: Int
)
