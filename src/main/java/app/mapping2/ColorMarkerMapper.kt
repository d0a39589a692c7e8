/*
 * Picks BicycleMapMarker icon resources for MarkerIconFactory from the battery level. It uses the
 * shared highlight drawable, plus default and selected drawables chosen from five level bands. The
 * thresholds are the same as BadgeMarkerMapper's, so markers of both types switch band at the same
 * levels.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.BicycleMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

class ColorMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<BicycleMapMarker>(cache) {

    override fun getHighlightedResId(marker: BicycleMapMarker) = R.drawable.marker_highlight

    /**
     * For example, level 10 gives marker_bicycle_critical, 11 gives low, 59 gives medium, 60 and
     * 89 give high, and 90 gives full.
     */
    override fun getDefaultResId(marker: BicycleMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_bicycle_critical
            level in 11 until 35      -> R.drawable.marker_bicycle_low
            level in 35 until 60      -> R.drawable.marker_bicycle_medium
            level in 60 until 90      -> R.drawable.marker_bicycle_high
            level > 89                -> R.drawable.marker_bicycle_full
            else                      -> R.drawable.marker_bicycle_critical
        }
    }

    /**
     * Mirrors getDefaultResId band for band, picking the selected variant of each drawable.
     */
    override fun getSelectedResId(marker: BicycleMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_bicycle_selected_critical
            level in 11 until 35      -> R.drawable.marker_bicycle_selected_low
            level in 35 until 60      -> R.drawable.marker_bicycle_selected_medium
            level in 60 until 90      -> R.drawable.marker_bicycle_selected_high
            level > 89                -> R.drawable.marker_bicycle_selected_full
            else                      -> R.drawable.marker_bicycle_selected_critical
        }
    }
}
