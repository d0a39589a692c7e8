/*
 * Gives MarkerIconFactory the drawable for each state of a stop marker, with bitmaps cached in a
 * BitmapCache built from the context unless one is passed in.
 */
package app.map2

import android.content.Context
import app.booking23.BeldeLin
import app.map.StopMapMarker
import map.marker.BitmapCache
import map.marker.MarkerIconFactory

class MapMarkerRenderer(
    context: Context,
    cache: BitmapCache = BitmapCache(context)
) : MarkerIconFactory<StopMapMarker>(cache) {

    override fun getDefaultResId(marker: StopMapMarker): Int = app.mb.R.drawable.round_marker_small
    override fun getHighlightedResId(marker: StopMapMarker): Int = app.mb.R.drawable.round_marker_no_bg
    /**
     * DESTINY stops get the road end icon, while ORIGIN and every other purpose get the road start
     * icon.
     */
    override fun getSelectedResId(marker: StopMapMarker): Int = when (marker.stopPurpose) {
        BeldeLin.StopPurpose.ORIGIN -> app.mb.R.drawable.icon_road_start
        BeldeLin.StopPurpose.DESTINY -> app.mb.R.drawable.icon_road_end
        else -> app.mb.R.drawable.icon_road_start
    }
}
