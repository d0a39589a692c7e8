/*
 * Passes camera output (callback messages, native and raw preview frames, and encoded video
 * fragments) straight to the ICameraCallback given with each call, with no transformation,
 * buffering or state. Because the callback is a parameter rather than a field, one injected
 * instance can serve any number of callbacks.
 */
package com.welnolin.idcheckio.sdk.module.camera

import android.media.Image
import android.media.MediaCodec
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import javax.inject.Inject
import java.nio.ByteBuffer

internal class CameraInterceptor @Inject constructor(
) : ICameraInterceptor {
    override fun sendCallbackMessage(cameraCallback: ICameraCallback, msg: Any) {
        cameraCallback.sendCallbackMessage(msg)
    }

    override fun sendNativePreview(cameraCallback: ICameraCallback, image: Image) {
        cameraCallback.sendNativePreview(image)
    }

    override fun sendPreview(
        cameraCallback: ICameraCallback,
        byteArray: ByteArray,
        width: Int,
        height: Int,
        format: ZmqProtobufResponse.eImageFormat.ImageFormat,
        ts: Long,
    ) {
        // Pixel format and timestamp reach the callback exactly as given; no conversion happens
        // here.
        cameraCallback.sendPreview(byteArray, width, height, format, ts)
    }

    override fun sendVideoFragment(
        cameraCallback: ICameraCallback,
        videoActionId: Int,
        byteBuf: ByteBuffer,
        bufferInfo: MediaCodec.BufferInfo,
    ) {
        cameraCallback.sendVideoFragment(videoActionId, byteBuf, bufferInfo)
    }
}
