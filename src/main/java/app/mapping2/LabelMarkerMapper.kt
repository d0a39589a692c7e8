/*
 * Maps CargoBikeMapMarker battery level to cargo-bike drawables for MarkerIconFactory's default
 * and selected states, and uses marker_highlight for the highlighted state. Both state lookups
 * share the thresholds 11, 35, 60 and 90, which split levels into critical, low, medium, high and
 * full.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.CargoBikeMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

class LabelMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<CargoBikeMapMarker>(cache) {

    override fun getHighlightedResId(marker: CargoBikeMapMarker) = R.drawable.marker_highlight

    /**
     * For example, level 0 or any negative value gives critical, 88 gives high and 100 gives full.
     */
    override fun getDefaultResId(marker: CargoBikeMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_cargo_bike_critical
            level in 11 until 35      -> R.drawable.marker_cargo_bike_low
            level in 35 until 60      -> R.drawable.marker_cargo_bike_medium
            level in 60 until 90      -> R.drawable.marker_cargo_bike_high
            level > 89                -> R.drawable.marker_cargo_bike_full
            else                      -> R.drawable.marker_cargo_bike_critical
        }
    }

    /**
     * Keep these bands identical to getDefaultResId so that selecting a marker changes only its
     * style, not its band.
     */
    override fun getSelectedResId(marker: CargoBikeMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_cargo_bike_selected_critical
            level in 11 until 35      -> R.drawable.marker_cargo_bike_selected_low
            level in 35 until 60      -> R.drawable.marker_cargo_bike_selected_medium
            level in 60 until 90      -> R.drawable.marker_cargo_bike_selected_high
            level > 89                -> R.drawable.marker_cargo_bike_selected_full
            else                      -> R.drawable.marker_cargo_bike_selected_critical
        }
    }
}
