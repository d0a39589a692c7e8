/*
 * A named station whose map location, a LatLng2, may be null.
 */
package booking5

import app.map4.LatLng2

data class Station(
    val name: String,
    val location: LatLng2?,
)
