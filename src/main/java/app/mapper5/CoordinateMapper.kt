/*
 * Copies a Location2's latitude and longitude into a LatLng2.
 */
package app.mapper5

import app.map4.LatLng2
import errors.Location2

fun Location2.toCoordinates(): LatLng2 {
    return LatLng2(
        latitude = latitude,
        longitude = longitude
    )
}
