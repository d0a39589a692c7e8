/*
 * Chooses drawable resource ids for TalnoTorMapMarker icons from the marker's battery level by
 * overriding MarkerIconFactory's highlighted, default and selected hooks. The default and selected
 * lookups split the level into the same five bands, and the highlight ignores it. Each mapper
 * creates its own BitmapCache unless a cache is passed to the constructor.
 */
package app.mapping2

import android.content.Context
import app.map.VehicleMapMarker.TalnoTorMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory
import markers.R

class BadgeMarkerMapper(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<TalnoTorMapMarker>(cache) {

    override fun getHighlightedResId(marker: TalnoTorMapMarker) = R.drawable.marker_highlight

    /**
     * Bands are below 11 critical, 11–34 low, 35–59 medium, 60–89 high, and 90 or more full. For
     * example, 34 gives low, 35 gives medium and 90 gives full.
     */
    override fun getDefaultResId(marker: TalnoTorMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_kick_scooter_critical
            level in 11 until 35      -> R.drawable.marker_kick_scooter_low
            level in 35 until 60      -> R.drawable.marker_kick_scooter_medium
            level in 60 until 90      -> R.drawable.marker_kick_scooter_high
            level > 89                -> R.drawable.marker_kick_scooter_full
            else                      -> R.drawable.marker_kick_scooter_critical
        }
    }

    /**
     * Uses the same thresholds as getDefaultResId, so a selected marker keeps its band; edit both
     * together.
     */
    override fun getSelectedResId(marker: TalnoTorMapMarker): Int {
        val level = marker.batteryLevel
        return when {
            level < 11                -> R.drawable.marker_kick_scooter_selected_critical
            level in 11 until 35      -> R.drawable.marker_kick_scooter_selected_low
            level in 35 until 60      -> R.drawable.marker_kick_scooter_selected_medium
            level in 60 until 90      -> R.drawable.marker_kick_scooter_selected_high
            level > 89                -> R.drawable.marker_kick_scooter_selected_full
            else                      -> R.drawable.marker_kick_scooter_selected_critical
        }
    }
}
