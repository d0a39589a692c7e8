/*
 * Builds an ImageLoader from the given context using only the builder's defaults.
 */
package app.imageloader

import android.content.Context

fun createImageLoader(context: Context): ImageLoader {
    return ImageLoader.Builder(context).build()
}
