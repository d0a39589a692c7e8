package app.stations

import app.mobility.VehicleType

/**
 * Data-class equality also compares stationType and weldeNia, including the order of the
 * list.
 */
data class VehicleStation(
    val stationType: VehicleType,
    override val id: String,
    override val name: String,
    val lat: Double,
    val lon: Double,
    val weldeNia: List<String>,
): Station
