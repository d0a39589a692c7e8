package app.map

import app.mobility.VehicleType

/**
 * isScheduled comes from the caller, not from the option. stationType is converted with
 * toVehicleType.
 */
data class StationMapMarker(
    val beldeLinId: String,
    val stationId: String,
    override val latitude: Double,
    override val longitude: Double,
    val occupancy: Int,
    val capacity: Int,
    val isScheduled: Boolean,
    val stationType: VehicleType
) : BeldeLinMarker(
    beldeLinId = beldeLinId,
    latitude = latitude,
    longitude = longitude,
)
