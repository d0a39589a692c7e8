/*
 * Picks MotorcycleMapMarker icons for MarkerIconFactory by battery level. Unlike the other mappers
 * in this package, its highlighted state uses a motorcycle-specific drawable rather than the
 * shared marker_highlight. The default and selected states both use five bands split at 11, 35, 60
 * and 90.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.MotorcycleMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

class TextMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<MotorcycleMapMarker>(cache) {

    /**
     * The highlight ignores battery level, and only this mapper has its own highlight resource.
     */
    override fun getHighlightedResId(marker: MotorcycleMapMarker) = R.drawable.marker_motorcycle_highlight

    /**
     * For example, level 45 falls in 35 until 60 and gives marker_motorcycle_medium.
     */
    override fun getDefaultResId(marker: MotorcycleMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_motorcycle_critical
            level in 11 until 35      -> R.drawable.marker_motorcycle_low
            level in 35 until 60      -> R.drawable.marker_motorcycle_medium
            level in 60 until 90      -> R.drawable.marker_motorcycle_high
            level > 89                -> R.drawable.marker_motorcycle_full
            else                      -> R.drawable.marker_motorcycle_critical
        }
    }

    /**
     * Same bands with the selected drawables, so level 45 gives marker_motorcycle_selected_medium.
     */
    override fun getSelectedResId(marker: MotorcycleMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_motorcycle_selected_critical
            level in 11 until 35      -> R.drawable.marker_motorcycle_selected_low
            level in 35 until 60      -> R.drawable.marker_motorcycle_selected_medium
            level in 60 until 90      -> R.drawable.marker_motorcycle_selected_high
            level > 89                -> R.drawable.marker_motorcycle_selected_full
            else                      -> R.drawable.marker_motorcycle_selected_critical
        }
    }
}
