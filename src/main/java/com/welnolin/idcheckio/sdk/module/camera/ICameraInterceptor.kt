package com.welnolin.idcheckio.sdk.module.camera

import android.media.Image
import android.media.MediaCodec
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.nio.ByteBuffer

/** Stands between the camera service and its callback, so that what the camera sends can be seen. */
interface ICameraInterceptor {
    fun sendCallbackMessage(cameraCallback: ICameraCallback, msg: Any)
    fun sendNativePreview(cameraCallback: ICameraCallback, image: Image)
    fun sendPreview(cameraCallback: ICameraCallback, byteArray: ByteArray, width: Int, height: Int, format: ZmqProtobufResponse.eImageFormat.ImageFormat, ts: Long)
    fun sendVideoFragment(cameraCallback: ICameraCallback, videoActionId: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo)
}
