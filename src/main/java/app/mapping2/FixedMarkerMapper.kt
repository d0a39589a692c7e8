/*
 * Gives PedalBicycleMapMarker a constant set of icons, so MarkerIconFactory gets the same three
 * resource ids for every marker of this type.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.PedalBicycleMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

// The icons don't depend on the marker's state.
class FixedMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<PedalBicycleMapMarker>(cache) {
    override fun getHighlightedResId(marker: PedalBicycleMapMarker) = R.drawable.marker_highlight
    /**
     * Reuses the bicycle full-level drawable, the same icon ColorMarkerMapper shows for a level of
     * 90 or more.
     */
    override fun getDefaultResId(marker: PedalBicycleMapMarker) = R.drawable.marker_bicycle_full
    override fun getSelectedResId(marker: PedalBicycleMapMarker) = R.drawable.marker_bicycle_selected_full
}
