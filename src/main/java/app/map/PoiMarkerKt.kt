/*
 * Turns POIs into PoiMapMarkers, copying the id and coordinates, one marker per list element.
 */
package app.map

import app.mobility.Poi

fun Poi.toPoiMapMarker() = PoiMapMarker(
    poiId = this.id,
    latitude = this.latitude,
    longitude = this.longitude
)

fun List<Poi>.toPoiMapMarkers() = map { it.toPoiMapMarker() }
