package map.marker

import android.content.Context

internal class BitmapCache(
    private val context: Context
) {

    private val markers = mutableMapOf<Int, D9.b_2>()

    private fun loadBitmap(
        context: Context,
        id: Int
    ): D9.b_2 {
        return BitmapUtils
            .fromResource(
                context = context,
                resId = id,
            )
            .let(D9.c_2::b)
    }

    fun getBitmap(resourceId: Int): D9.b_2 {
        // Each resource id is loaded at most once; entries stay for the lifetime of this cache and
        // are never removed.
        return markers.getOrPut(key = resourceId) {
            loadBitmap(context = context, id = resourceId)
        }
    }
}
