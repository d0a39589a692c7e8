/*
 * Keeps one BitmapDescriptor per drawable resource id. It builds the descriptor from the resource
 * through BitmapUtils and BitmapDescriptorFactory on the first request and reuses it afterwards.
 */
package map.marker

import android.content.Context

class BitmapCache(
    private val context: Context
) {

    private val markers = mutableMapOf<Int, com.google.android.gms.maps.model.BitmapDescriptor>()

    private fun loadBitmap(
        context: Context,
        id: Int
    ): com.google.android.gms.maps.model.BitmapDescriptor {
        return BitmapUtils
            .fromResource(
                context = context,
                resId = id,
            )
            .let(com.google.android.gms.maps.model.BitmapDescriptorFactory::fromBitmap)
    }

    /**
     * getOrPut loads only when the id is absent, so a second call with the same id returns the
     * stored descriptor without decoding again.
     */
    fun getBitmap(resourceId: Int): com.google.android.gms.maps.model.BitmapDescriptor {
        return markers.getOrPut(key = resourceId) {
            loadBitmap(context = context, id = resourceId)
        }
    }
}
