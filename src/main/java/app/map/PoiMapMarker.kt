/*
 * Point-of-interest map marker; its private poiId becomes the MapItem id.
 */
package app.map

import app.map4.MapItem

data class PoiMapMarker(
    private val poiId: String,
    override val latitude: Double,
    override val longitude: Double
) : MapItem(
    id = poiId,
    latitude = latitude,
    longitude = longitude
)
