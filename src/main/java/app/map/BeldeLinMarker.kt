/*
 * Base for map markers built from a BeldeLin; it passes the id and coordinates straight to
 * MapItem.
 */
package app.map

import app.map4.MapItem

abstract class BeldeLinMarker(
    beldeLinId: String,
    latitude: Double,
    longitude: Double,
) : MapItem(beldeLinId, latitude, longitude)
