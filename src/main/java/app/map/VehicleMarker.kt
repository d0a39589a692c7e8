package app.map

import app.location.LatLng

/**
 * Equal whenever position and icon match; it carries no identity of its own.
 */
data class VehicleMarker(
    val position: LatLng,
    val icon: Int
)
