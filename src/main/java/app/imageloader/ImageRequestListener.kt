package app.imageloader

import android.graphics.Bitmap
import h3.i_2
import n3.l_2
import n3.p_2

/**
 * Every callback defaults to a no-op, so an implementer overrides only the callbacks it needs.
 */
interface ImageRequestListener : n3.h_2.b_2 {

    override fun a(request: n3.h_2) = Unit

    override fun b(request: n3.h_2, result: n3.f_2) = Unit

    override fun c(request: n3.h_2) = Unit

    override fun d(request: n3.h_2, result: p_2) = Unit

    fun onInput(request: n3.h_2, input: Any) = Unit

    fun onOutput(request: n3.h_2, output: Any) = Unit

    fun onFetchResult(request: n3.h_2, fetcher: i_2, options: l_2, result: h3.h_2) = Unit

    fun onDecodeResult(request: n3.h_2, decoder: e3.g_2, options: l_2, result: e3.e_2) = Unit

    fun onInputBitmap(request: n3.h_2, input: Bitmap) = Unit

    fun onOutputBitmap(request: n3.h_2, output: Bitmap) = Unit

    fun onFetchInput(request: n3.h_2, input: Any) = Unit

    fun onDecoderSelected(request: n3.h_2, decoder: e3.g_2, options: l_2) = Unit

    fun onStringOutput(request: n3.h_2, output: String) = Unit

    fun onPrepare(request: n3.h_2) = Unit

    fun onFetcherSelected(request: n3.h_2, fetcher: i_2, options: l_2) = Unit

    fun onTransitionEnd(request: n3.h_2, transition: r3.c_2) = Unit

    fun onTransitionStart(request: n3.h_2, transition: r3.c_2) = Unit

    fun onSizeResolved(request: n3.h_2, size: o3.i_2) = Unit

    companion object {

        /**
         * A shared listener that ignores every callback.
         */
        @JvmField val NONE = object : ImageRequestListener {}
    }

    /** Create [ImageRequestListener] instances. */
    fun interface ImageRequestListenerFactory {

        /**
         * Returns an [ImageRequestListener] for a given [request].
         */
        fun createListener(request: n3.h_2): ImageRequestListener

        companion object {

            /**
             * Returns the same NONE listener for every request and ignores the request itself.
             */
            @JvmField
            val DEFAULT = ImageRequestListenerFactory { request ->
                NONE
            }
        }
    }
}
