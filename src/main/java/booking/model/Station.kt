/*
 * A station has a required name and an optional location, which Booking reads.
 */
package booking.model

import app.map4.LatLng2

data class Station(
    val name: String,
    val location: LatLng2?,
)
