/*
 * Process-wide holder that creates one ImageLoader on first request and returns that same instance
 * afterwards.
 */
package app.imageloader

import android.content.Context

object ImageLoaders {

    private var loaderFactory: ImageLoaderFactory? = null

    private var loader: ImageLoader? = null

    @JvmStatic
    fun getLoader(context: Context): ImageLoader {
        return loader ?: createLoader(context)
    }

    @Synchronized
    private fun createLoader(context: Context): ImageLoader {
        // Rechecks under the lock, so two threads that both missed the fast path still build only
        // one loader.
        if (loader != null) return loader!!
        // Tries the stored factory first, then the application context if it implements
        // ImageLoaderFactory, else the default builder.
        val imageLoader = loaderFactory?.run { this.newImageLoader() }
            ?: context.applicationContext
                .let { appCtx: Context ->
                    (appCtx as? ImageLoaderFactory)?.run { this.newImageLoader() }
                        ?: createImageLoader(context)
                }

        loaderFactory = null
        loader = imageLoader
        return imageLoader
    }
}
