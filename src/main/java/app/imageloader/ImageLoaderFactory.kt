/*
 * Single-method interface through which a caller supplies how an ImageLoader is created.
 */
package app.imageloader

fun interface ImageLoaderFactory {
    fun newImageLoader(): ImageLoader
}
