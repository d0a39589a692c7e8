/*
 * Extends the Coil request listener with extra pipeline hooks for input, output, fetch, decode,
 * bitmaps, transitions and size resolution. Every hook defaults to a no-op, so an implementer
 * overrides only the events it cares about. ImageRequestListenerFactory produces a listener for
 * each request. Its DEFAULT ignores the request and returns the shared NONE listener, which
 * ImageLoader.Builder uses when no factory is set.
 */
package app.imageloader

import android.graphics.Bitmap
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options
import coil.request.SuccessResult
import coil.size.Size
import coil.transition.Transition

interface ImageRequestListener : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) = Unit

    override fun onError(request: ImageRequest, result: ErrorResult) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit

    /**
     * These hooks are not part of ImageRequest.Listener, so whether and when they fire depends on
     * the loader that holds this listener.
     */
    fun onInput(request: ImageRequest, input: Any) = Unit

    fun onOutput(request: ImageRequest, output: Any) = Unit

    fun onFetchResult(request: ImageRequest, fetcher: Fetcher, options: Options, result: FetchResult) = Unit

    fun onDecodeResult(request: ImageRequest, decoder: Decoder, options: Options, result: DecodeResult) = Unit

    fun onInputBitmap(request: ImageRequest, input: Bitmap) = Unit

    fun onOutputBitmap(request: ImageRequest, output: Bitmap) = Unit

    fun onFetchInput(request: ImageRequest, input: Any) = Unit

    fun onDecoderSelected(request: ImageRequest, decoder: Decoder, options: Options) = Unit

    fun onStringOutput(request: ImageRequest, output: String) = Unit

    fun onPrepare(request: ImageRequest) = Unit

    fun onFetcherSelected(request: ImageRequest, fetcher: Fetcher, options: Options) = Unit

    fun onTransitionEnd(request: ImageRequest, transition: Transition) = Unit

    fun onTransitionStart(request: ImageRequest, transition: Transition) = Unit

    fun onSizeResolved(request: ImageRequest, size: Size) = Unit

    companion object {

        /**
         * Stateless shared instance: since every inherited method is a no-op, one object can serve
         * all requests.
         */
        @JvmField val NONE = object : ImageRequestListener {}
    }

    /** Create [ImageRequestListener] instances. */
    fun interface ImageRequestListenerFactory {

        /**
         * Returns an [ImageRequestListener] for a given [request].
         */
        fun createListener(request: ImageRequest): ImageRequestListener

        companion object {

            /**
             * Returns the same NONE object on every call, so no listener is allocated per request.
             */
            @JvmField
            val DEFAULT = ImageRequestListenerFactory { request ->
                NONE
            }
        }
    }
}
