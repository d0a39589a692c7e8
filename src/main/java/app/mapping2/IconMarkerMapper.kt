/*
 * Resolves ElectricBicycleMapMarker icons for MarkerIconFactory from the battery level. It uses
 * electric-bicycle drawables with the same five bands as the other battery-based mappers, and the
 * common marker_highlight for the highlighted state. The BitmapCache defaults to a new instance
 * built from the context unless the caller supplies one.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.ElectricBicycleMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

class IconMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<ElectricBicycleMapMarker>(cache) {

    override fun getHighlightedResId(marker: ElectricBicycleMapMarker) = R.drawable.marker_highlight

    /**
     * Checks run top to bottom and the first matching band wins. The ranges use until, so each
     * upper bound belongs to the next band: 35 is medium, not low.
     */
    override fun getDefaultResId(marker: ElectricBicycleMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_electric_bicycle_critical
            level in 11 until 35      -> R.drawable.marker_electric_bicycle_low
            level in 35 until 60      -> R.drawable.marker_electric_bicycle_medium
            level in 60 until 90      -> R.drawable.marker_electric_bicycle_high
            level > 89                -> R.drawable.marker_electric_bicycle_full
            else                      -> R.drawable.marker_electric_bicycle_critical
        }
    }

    /**
     * Selected-state counterpart with identical thresholds; a marker at 60 shows the high selected
     * drawable.
     */
    override fun getSelectedResId(marker: ElectricBicycleMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_electric_bicycle_selected_critical
            level in 11 until 35      -> R.drawable.marker_electric_bicycle_selected_low
            level in 35 until 60      -> R.drawable.marker_electric_bicycle_selected_medium
            level in 60 until 90      -> R.drawable.marker_electric_bicycle_selected_high
            level > 89                -> R.drawable.marker_electric_bicycle_selected_full
            else                      -> R.drawable.marker_electric_bicycle_selected_critical
        }
    }
}
