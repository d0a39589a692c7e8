/*
 * Picks a marker's icon resource through subclass hooks and fetches the matching descriptor from
 * the shared BitmapCache, for both normal and highlighted display.
 */
package map.marker

import app.map4.MapItem

abstract class MarkerIconFactory<T: MapItem>(
    private val cache: BitmapCache,
) {

    protected abstract fun getDefaultResId(marker: T): Int

    protected abstract fun getSelectedResId(marker: T): Int

    protected abstract fun getHighlightedResId(marker: T): Int

    fun getDefaultIcon(marker: T): com.google.android.gms.maps.model.BitmapDescriptor {
        // Selection wins over both variants: getDefaultIcon and getHighlightedIcon alike give a
        // selected marker its selected resource.
        val resId = if (marker.isSelected()) {
            getSelectedResId(marker)
        } else {
            getDefaultResId(marker)
        }
        return cache.getBitmap(resId)
    }

    fun getHighlightedIcon(marker: T): com.google.android.gms.maps.model.BitmapDescriptor {
        val resId = if (marker.isSelected()) {
            getSelectedResId(marker)
        } else {
            getHighlightedResId(marker)
        }
        return cache.getBitmap(resId)
    }
}
