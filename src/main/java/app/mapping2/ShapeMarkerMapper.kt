/*
 * Selects CarMapMarker icons for MarkerIconFactory. It reads the marker's gauge rather than a
 * battery level but applies the same five bands as the battery-based mappers. Highlighted markers
 * use the shared marker_highlight drawable.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.CarMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

class ShapeMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<CarMapMarker>(cache) {

    override fun getHighlightedResId(marker: CarMapMarker) = R.drawable.marker_highlight

    /**
     * A gauge of 10 gives critical, 11 gives low, 60 gives high and 90 gives full.
     */
    override fun getDefaultResId(marker: CarMapMarker): Int {
        val level = marker.gauge
        return when {
            level < 11                -> R.drawable.marker_car_critical
            level in 11 until 35      -> R.drawable.marker_car_low
            level in 35 until 60      -> R.drawable.marker_car_medium
            level in 60 until 90      -> R.drawable.marker_car_high
            level > 89                -> R.drawable.marker_car_full
            else                      -> R.drawable.marker_car_critical
        }
    }

    /**
     * Selected variant over the same gauge bands; change the thresholds here and in
     * getDefaultResId together.
     */
    override fun getSelectedResId(marker: CarMapMarker): Int {
        val level = marker.gauge
        return when {
            level < 11                -> R.drawable.marker_car_selected_critical
            level in 11 until 35      -> R.drawable.marker_car_selected_low
            level in 35 until 60      -> R.drawable.marker_car_selected_medium
            level in 60 until 90      -> R.drawable.marker_car_selected_high
            level > 89                -> R.drawable.marker_car_selected_full
            else                      -> R.drawable.marker_car_selected_critical
        }
    }
}
