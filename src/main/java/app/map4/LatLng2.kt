package app.map4

/**
 * A geographic position in degrees, independent of the map library.
 */
data class LatLng2(
    val latitude: Double,
    val longitude: Double
) {
    val lat: Double get() = latitude
    val lng: Double get() = longitude
}
