package app.imageloader

import android.content.Context
import s3.o_2

interface ImageLoader {

    val defaults: n3.c_2

    fun enqueue(request: n3.h_2): n3.e_2

    suspend fun execute(request: n3.h_2): n3.i_2

    val memoryCache: l3.c_2

    val components: ComponentRegistry

    class Builder constructor(context: Context) {
        /**
         * Only the application context is kept, so a passed Activity is not retained.
         */
        private val appContext = context.applicationContext
        /**
         * These stay null unless set, and a null value selects the default in build.
         */
        private var memoryCacheLazy: Lazy<out l3.c_2>? = null
        private var decoderFactoryLazy: Lazy<out f3.a_2>? = null
        private var fetcherFactoryLazy: Lazy<out yg.e_2.a_2>? = null
        private var listenerFactory: ImageRequestListener.ImageRequestListenerFactory? = null
        private var componentRegistry: ComponentRegistry? = null
        private var options = o_2()

        private var defaults = s3.i_2.b()

        /**
         * Create a new [ImageLoader] instance.
         */
        fun build(): ImageLoader {
            // Each unset part gets a default here, and the lazy parts are created on first use
            // rather than now.
            return RealImageLoader(
                context = appContext,
                defaults = defaults,
                memoryCacheLazy = memoryCacheLazy ?: lazy { l3.c_2.a_2(appContext).a() },
                decoderFactoryLazy = decoderFactoryLazy ?: lazy { s3.s_2.a.a(appContext) },
                fetcherFactoryLazy = fetcherFactoryLazy ?: lazy { yg.z_2() },
                eventListenerFactory = listenerFactory ?: ImageRequestListener.ImageRequestListenerFactory.DEFAULT,
                componentRegistry = componentRegistry ?: ComponentRegistry(),
                options = options,
                logger = null,
            )
        }
    }
}
