/*
 * Supplies the inherited icon factory, which takes the bitmap cache, with a drawable id per marker
 * state; all three getters ignore the marker, so every POI looks identical.
 */
package app.markers

import android.content.Context
import app.map.PoiMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.resources.MarkerDrawableIds

/**
 * Maps POI map markers to the drawable resources used to draw them.
 */
class MarkerRenderer(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<PoiMapMarker>(cache) {

    /**
     * Default, highlighted and selected ids are fixed constants, so changing one changes every
     * marker.
     */
    override fun getDefaultResId(marker: PoiMapMarker): Int =
        MarkerDrawableIds.markerDefault

    override fun getHighlightedResId(marker: PoiMapMarker): Int =
        MarkerDrawableIds.markerHighlighted

    override fun getSelectedResId(marker: PoiMapMarker): Int =
        MarkerDrawableIds.markerSelected
}
