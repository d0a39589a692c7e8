/*
 * Picks map marker drawables for a station from how full it is. Fullness is occupancy divided by
 * capacity as a percentage, truncated to an integer. A scheduled station takes priority over any
 * fullness band.
 */
package app.map.marker

import android.content.Context
import app.map.StationMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory

class ChargingMarkerRenderer(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
): MarkerIconFactory<StationMapMarker>(cache) {
    override fun getDefaultResId(marker: StationMapMarker): Int {
        // Occupancy 3 of capacity 5 gives 60.0, which is orange. With capacity 0, occupancy 0
        // gives NaN, which converts to 0 and shows green. Any positive occupancy gives Infinity,
        // which converts to Int.MAX_VALUE and shows gray.
        val percentage = ((marker.occupancy.toDouble() / marker.capacity) * 100).toInt()
        return when {
            marker.isScheduled -> R.drawable.vehicle_marker_gray
            percentage == 0 -> R.drawable.vehicle_marker_green
            percentage in 1..34 -> R.drawable.vehicle_marker_dark_blue
            percentage in 35..59 -> R.drawable.vehicle_marker_yellow
            percentage in 60..89 -> R.drawable.vehicle_marker_orange
            // Stations above 89 percent reuse the scheduled gray marker. Negative results fall
            // through to the else branch.
            percentage > 89 -> R.drawable.vehicle_marker_gray
            else -> R.drawable.vehicle_marker_green
        }
    }

    override fun getSelectedResId(marker: StationMapMarker): Int {
        return R.drawable.vehicle_marker_title
    }

    override fun getHighlightedResId(marker: StationMapMarker): Int {
        // Uses the same bands as getDefaultResId; change both together.
        val percentage = ((marker.occupancy.toDouble() / marker.capacity) * 100).toInt()
        // Highlighted markers map the same cases to their own drawables.
        return when {
            marker.isScheduled -> R.drawable.vehicle_marker_scheduled
            percentage == 0 -> R.drawable.vehicle_marker_empty
            percentage in 1..34 -> R.drawable.vehicle_marker_low
            percentage in 35..59 -> R.drawable.vehicle_marker_mid
            percentage in 60..89 -> R.drawable.vehicle_marker_high
            percentage > 89 -> R.drawable.vehicle_marker_scheduled
            else ->  R.drawable.vehicle_marker_empty
        }
    }
}
