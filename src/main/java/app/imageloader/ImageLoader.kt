/*
 * Declares the image loader contract and a builder that assembles a RealImageLoader. The contract
 * has enqueue, which returns a disposable handle, and the suspending execute, which returns the
 * result directly, alongside defaults, a memory cache and a component registry. The builder keeps
 * only the application context. At build time it swaps each unset dependency for a default wrapped
 * in lazy, so the memory cache, disk cache and HTTP client are created only when the loader first
 * reads them.
 */
package app.imageloader

import android.content.Context
import s3.o_2

interface ImageLoader {

    val defaults: coil.request.DefaultRequestOptions

    fun enqueue(request: coil.request.ImageRequest): coil.request.Disposable

    suspend fun execute(request: coil.request.ImageRequest): coil.request.ImageResult

    val memoryCache: coil.memory.MemoryCache

    val components: ComponentRegistry

    class Builder constructor(context: Context) {
        /**
         * Holding the application context rather than the given one keeps the builder and loader
         * from retaining an activity.
         */
        private val appContext = context.applicationContext
        private var memoryCacheLazy: Lazy<out coil.memory.MemoryCache>? = null
        private var decoderFactoryLazy: Lazy<out coil.disk.DiskCache>? = null
        private var fetcherFactoryLazy: Lazy<out okhttp3.Call.Factory>? = null
        private var listenerFactory: ImageRequestListener.ImageRequestListenerFactory? = null
        private var componentRegistry: ComponentRegistry? = null
        private var options = o_2()

        private var defaults = s3.i_2.b()

        /**
         * Create a new [ImageLoader] instance.
         */
        fun build(): ImageLoader {
            // Null dependencies become lazy defaults, a null listener factory becomes DEFAULT, a
            // null registry becomes an empty one, and logger is always passed as null.
            return RealImageLoader(
                context = appContext,
                defaults = defaults,
                memoryCacheLazy = memoryCacheLazy ?: lazy { coil.memory.MemoryCache.Builder(appContext).a() },
                decoderFactoryLazy = decoderFactoryLazy ?: lazy { s3.s_2.a.a(appContext) },
                fetcherFactoryLazy = fetcherFactoryLazy ?: lazy { okhttp3.OkHttpClient() },
                eventListenerFactory = listenerFactory ?: ImageRequestListener.ImageRequestListenerFactory.DEFAULT,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                options = options,
                logger = null,
            )
        }
    }
}
