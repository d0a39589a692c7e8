/*
 * A station at fixed coordinates, compared by value including latitude and longitude.
 */
package app.stations

data class StopStation(
    override val id: String,
    override val name: String,
    val lat: Double,
    val lon: Double,
): Station
