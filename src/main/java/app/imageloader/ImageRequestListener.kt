package app.imageloader

import android.graphics.Bitmap
import coil.fetch.Fetcher as i_2
import coil.request.Options as l_2
import coil.request.SuccessResult as p_2

/**
 * Every callback defaults to a no-op, so an implementer overrides only the callbacks it needs.
 */
interface ImageRequestListener : coil.request.ImageRequest.Listener {

    override fun a(request: coil.request.ImageRequest) = Unit

    override fun b(request: coil.request.ImageRequest, result: coil.request.ErrorResult) = Unit

    override fun c(request: coil.request.ImageRequest) = Unit

    override fun d(request: coil.request.ImageRequest, result: p_2) = Unit

    fun onInput(request: coil.request.ImageRequest, input: Any) = Unit

    fun onOutput(request: coil.request.ImageRequest, output: Any) = Unit

    fun onFetchResult(request: coil.request.ImageRequest, fetcher: i_2, options: l_2, result: coil.fetch.FetchResult) = Unit

    fun onDecodeResult(request: coil.request.ImageRequest, decoder: coil.decode.Decoder, options: l_2, result: coil.decode.DecodeResult) = Unit

    fun onInputBitmap(request: coil.request.ImageRequest, input: Bitmap) = Unit

    fun onOutputBitmap(request: coil.request.ImageRequest, output: Bitmap) = Unit

    fun onFetchInput(request: coil.request.ImageRequest, input: Any) = Unit

    fun onDecoderSelected(request: coil.request.ImageRequest, decoder: coil.decode.Decoder, options: l_2) = Unit

    fun onStringOutput(request: coil.request.ImageRequest, output: String) = Unit

    fun onPrepare(request: coil.request.ImageRequest) = Unit

    fun onFetcherSelected(request: coil.request.ImageRequest, fetcher: i_2, options: l_2) = Unit

    fun onTransitionEnd(request: coil.request.ImageRequest, transition: coil.transition.Transition) = Unit

    fun onTransitionStart(request: coil.request.ImageRequest, transition: coil.transition.Transition) = Unit

    fun onSizeResolved(request: coil.request.ImageRequest, size: coil.size.Size) = Unit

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
        fun createListener(request: coil.request.ImageRequest): ImageRequestListener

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
