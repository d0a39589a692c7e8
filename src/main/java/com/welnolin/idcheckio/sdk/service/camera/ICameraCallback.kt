/*
 * Receives what a camera service produces: callback messages, preview frames either as an Image or
 * as raw bytes with their size, format and timestamp, and encoded video fragments tagged with
 * their action id.
 */
package com.welnolin.idcheckio.sdk.service.camera

import android.media.Image
import android.media.MediaCodec
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.nio.ByteBuffer

/** Where a camera service sends its answers, previews and video fragments. */
interface ICameraCallback {
    fun sendCallbackMessage(msg: Any)
    fun sendNativePreview(image: Image)
    fun sendPreview(byteArray: ByteArray, width: Int, height: Int, format: ZmqProtobufResponse.eImageFormat.ImageFormat, ts: Long)
    fun sendVideoFragment(videoActionId: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
}
