package app.map

import app.booking23.BeldeLin

/**
 * stopId cannot be read from outside but counts in equality. beldeLinId is the MapItem id.
 */
data class StopMapMarker(
    val beldeLinId: String,
    private val stopId: String,
    override val latitude: Double,
    override val longitude: Double,
    val name: String,
    val stopPurpose: BeldeLin.StopPurpose
) : BeldeLinMarker(
    beldeLinId = beldeLinId,
    latitude = latitude,
    longitude = longitude,
)
