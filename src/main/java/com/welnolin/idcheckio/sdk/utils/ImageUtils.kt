/*
 * Converts images between the forms the SDK uses: protobuf image data to bitmaps, camera Image
 * frames to byte arrays, and paths or URIs to raw or Base64 bytes. It also scores colour luminance
 * to choose readable colours, flattens translucent colours onto a background and finds where a
 * drawable is drawn inside an ImageView. Camera frames are read directly from their plane buffers:
 * YUV frames are repacked as NV21, JPEG frames are copied unchanged, and the timings are logged at
 * verbose level. Read failures are logged and give null or an empty array, while an unsupported
 * frame format throws.
 */
package com.welnolin.idcheckio.sdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.RectF
import android.media.Image
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.math.roundToInt

object ImageUtils {

    /**
     * Returns null if decoding throws; BitmapFactory also returns null for data it cannot decode.
     */
    fun convertProtobufImageToBitmap(image: ZmqProtobufResponse.Image): Bitmap? {
        return try {
            BitmapFactory.decodeByteArray(
                image.data.toByteArray(),
                0,
                image.data.toByteArray().size,
                BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.ARGB_8888 // high quality
                }
            )
        } catch (e: Exception) {
            LoggingService.writeLog("ImageUtils", "Unable to create a Bitmap from the Protobuf Image.", EnumLogLevel.WARN, e)
            null
        }
    }

    @Suppress("unused", "MagicNumber")
    // TODO find better algorithm and include alpha
    fun getContrastColor(colorIntValue: Int) =
            if (getLuminance(colorIntValue) > 186) Color.BLACK else Color.WHITE

    /**
     * Uses a threshold of 186 on a 0-255 scale: yellow (255, 255, 0) scores about 226 and is
     * light, and mid grey (128, 128, 128) scores 128 and is dark.
     */
    fun isColorLight(colorIntValue: Int) = getLuminance(colorIntValue) > 186

    /**
     * Weighted sum of the 0-255 channels; the weights add up to 1, so the result also lies in
     * 0-255, and alpha is ignored.
     */
    private fun getLuminance(colorIntValue: Int) =
            Color.red(colorIntValue) * 0.299 + (Color.green(colorIntValue) * 0.587 + Color.blue(
                colorIntValue
            ) * 0.114)

    // Get an opaque color depending on foreground and background colors with alpha
    fun getOpaqueColor(foregroundColor: Int, backgroundColor: Int): Int {
        // Alpha compositing: a foreground of 0x80FF0000 over white has alpha 128/255 and gives
        // rgb(255, 127, 127); the result is always fully opaque.
        val alpha = Color.alpha(foregroundColor) / 255f
        val red = alpha * Color.red(foregroundColor) + (1 - alpha) * Color.red(backgroundColor)
        val green = alpha * Color.green(foregroundColor) + (1 - alpha) * Color.green(backgroundColor)
        val blue = alpha * Color.blue(foregroundColor) + (1 - alpha) * Color.blue(backgroundColor)
        return Color.rgb(red.roundToInt(), green.roundToInt(), blue.roundToInt())
    }

    fun getBase64FromPath(context: Context, imagePath: String): String {
        val imageBytes = getByteArrayFromPath(context, imagePath)
        // NO_WRAP keeps the output on one line; a failed read gives an empty array and so an empty
        // string.
        return Base64.encodeToString(imageBytes, Base64.NO_WRAP)
    }

    fun getByteArrayFromPath(context: Context, imagePath: String): ByteArray {
        val selectedUri: Uri
        // needed because when we import an image, we get a path /mount/... which isn't an URI but the URI of the same file is like this: file:///mount/...
        selectedUri = if (imagePath.contains("/")) {
            val file = File(imagePath)
            Uri.fromFile(file)
        } else {
            Uri.parse(imagePath)
        }
        return getByteArrayFromUri(context, selectedUri)
    }

    fun getByteArrayFromUri(context: Context, uri: Uri): ByteArray {
        var byteArray = ByteArray(0)
        val bufferSize = 1024

        // retrieve byte array of uri
        var iStream: InputStream? = null
        try {
            // If openInputStream returns null, the !! below throws, and the catch turns that into
            // an empty result.
            iStream = context.contentResolver.openInputStream(uri)
            val byteBuffer = ByteArrayOutputStream()
            val buffer = ByteArray(bufferSize)
            var len: Int
            // Copies 1024-byte chunks until read returns -1 at the end of the stream.
            while (iStream!!.read(buffer).also { len = it } != -1) {
                byteBuffer.write(buffer, 0, len)
            }
            byteArray = byteBuffer.toByteArray()

            // Cleanup
            byteBuffer.close()
            iStream.close()
        } catch (e: Exception) {
            LoggingService.writeLog("ImageUtils", "Error when retrieving and converting image from URI", EnumLogLevel.DEBUG, e)
        } finally {
            // Closes the stream if an exception skipped the close above; errors from closing are
            // swallowed.
            runCatching { iStream?.close() }
        }
        return byteArray
    }

    fun getImageBounds(imageView: ImageView): RectF {
        val outerRect = RectF()
        val drawable = imageView.drawable
        if (drawable != null) {
            // Maps the drawable's bounds through the image matrix into view coordinates, giving
            // where the picture appears after scaling; with no drawable, the rect stays all zeros.
            imageView.imageMatrix.mapRect(outerRect, RectF(drawable.bounds))
        }
        return outerRect
    }

    fun imageToBytes(image: Image): ByteArray {
        // Only YUV_420_888 and JPEG frames are handled; any other format throws
        // IllegalArgumentException.
        return when(image.format) {
            ImageFormat.YUV_420_888 -> yuv420888toNV21(image)
            ImageFormat.JPEG -> jpegImageToBytes(image)
            else -> throw IllegalArgumentException("Invalid image format: ${image.format}")
        }
    }

    private fun yuv420888toNV21(image: Image): ByteArray {
        val t0 = TimerTs.getTime()
        // In YUV_420_888, plane 0 is Y, plane 1 is U and plane 2 is V.
        val yBuffer: ByteBuffer = image.planes[0].buffer
        val vBuffer: ByteBuffer = image.planes[2].buffer
        val uBuffer: ByteBuffer = image.planes[1].buffer
        val vPixelStride: Int = image.planes[2].pixelStride

        // NV21: Y plane followed by the V plane buffer, completed with the last byte of the U plane
        val yRemaining: Int = yBuffer.remaining()
        val vRemaining: Int = vBuffer.remaining()
        val t1 = TimerTs.getTime()
        // NV21 needs V and U interleaved after Y; when the V plane has pixel stride 2, its buffer
        // already holds V,U,V,U... without the final U. For 640x480 with 153,599 V bytes, this
        // gives 307,200 + 153,599 + 1 = 460,800 bytes, or 1.5 per pixel.
        val array = ByteArray(yRemaining + vRemaining + 1)
        val t2 = TimerTs.getTime()
        val buffer = ByteBuffer.wrap(array)
        // Relative puts advance the plane buffers' positions, so converting the same Image again
        // reads no Y or V data.
        buffer.put(yBuffer)
        buffer.put(vBuffer)
        buffer.position()

        // The absolute get leaves the U buffer's position unchanged.
        array[array.size - 1] = uBuffer.get(vRemaining - 1) // u end
        val t3 = TimerTs.getTime()
        LoggingService.writeLog("ImageUtils", "YUV_420_888toNV21 ${t3 - t0} access=${t1 - t0} allocate=${t2 - t1} read=${t3 - t2}", EnumLogLevel.VERBOSE, null)
        return array
    }

    private fun jpegImageToBytes(image: Image): ByteArray {
        image.format
        val t0 = TimerTs.getTime()
        val buffer = image.planes[0].buffer
        // The length is the encoded JPEG size, not width times height.
        val array = ByteArray(buffer.remaining())
        val t1 = TimerTs.getTime()
        ByteBuffer.wrap(array).also { byteBuffer ->
            byteBuffer.put(buffer)
            byteBuffer.position()
        }
        val t2 = TimerTs.getTime()
        LoggingService.writeLog("ImageUtils", "JPEGImageToBytes ${t2 - t0} allocate=${t1 - t0} read=${t2 - t1}", EnumLogLevel.VERBOSE)
        return array
    }
}
