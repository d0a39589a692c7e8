package app.imageloader

import android.graphics.Bitmap
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.FetchResult
import coil.fetch.Fetcher as i_2
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.Options as l_2
import coil.request.SuccessResult as p_2
import coil.size.Size
import coil.transition.Transition

/**
 * Every callback defaults to a no-op, so an implementer overrides only the callbacks it needs.
 */
interface ImageRequestListener : ImageRequest.Listener {

    override fun onStart(request: ImageRequest) = Unit

    override fun onError(request: ImageRequest, result: ErrorResult) = Unit

    override fun onCancel(request: ImageRequest) = Unit

    override fun onSuccess(request: ImageRequest, result: p_2) = Unit

    fun onInput(request: ImageRequest, input: Any) = Unit

    fun onOutput(request: ImageRequest, output: Any) = Unit

    fun onFetchResult(request: ImageRequest, fetcher: i_2, options: l_2, result: FetchResult) = Unit

    fun onDecodeResult(request: ImageRequest, decoder: Decoder, options: l_2, result: DecodeResult) = Unit

    fun onInputBitmap(request: ImageRequest, input: Bitmap) = Unit

    fun onOutputBitmap(request: ImageRequest, output: Bitmap) = Unit

    fun onFetchInput(request: ImageRequest, input: Any) = Unit

    fun onDecoderSelected(request: ImageRequest, decoder: Decoder, options: l_2) = Unit

    fun onStringOutput(request: ImageRequest, output: String) = Unit

    fun onPrepare(request: ImageRequest) = Unit

    fun onFetcherSelected(request: ImageRequest, fetcher: i_2, options: l_2) = Unit

    fun onTransitionEnd(request: ImageRequest, transition: Transition) = Unit

    fun onTransitionStart(request: ImageRequest, transition: Transition) = Unit

    fun onSizeResolved(request: ImageRequest, size: Size) = Unit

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
        fun createListener(request: ImageRequest): ImageRequestListener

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
