/*
 * Last stage of camera output: each of the four callbacks logs and forwards its data unchanged to
 * msgHandler. It uses CameraModule.moduleName as the sender, so these messages carry the same name
 * the module uses for its own sends. CameraModule builds one instance and hands it to
 * cameraInterceptor with every event.
 */
package com.welnolin.idcheckio.sdk.module.camera

import android.media.Image
import android.media.MediaCodec
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import java.nio.ByteBuffer

/**
 * Same tag as CameraModule, so these entries are grouped with the module's logs.
 */
private const val TAG = "CameraModule"

internal class FinalCameraCallback(private val msgHandler: IMsgHandler, private val module: CameraModule) : ICameraCallback {
    override fun sendCallbackMessage(msg: Any) {
        LoggingService.writeLog(TAG, "sendCallbackMessage($msg)", EnumLogLevel.DEBUG)
        msgHandler.sendMessage(module.moduleName, msg)
    }

    override fun sendNativePreview(image: Image) {
        LoggingService.writeLog(TAG, "sendNativePreview()", EnumLogLevel.DEBUG)
        msgHandler.sendNativePreview(module.moduleName, image)
    }

    override fun sendPreview(byteArray: ByteArray, width: Int, height: Int, format: ZmqProtobufResponse.eImageFormat.ImageFormat, ts: Long) {
        LoggingService.writeLog(TAG, "sendPreview()", EnumLogLevel.DEBUG)
        msgHandler.sendPreview(module.moduleName, byteArray, width, height, format, ts)
    }

    override fun sendVideoFragment(videoActionId: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        LoggingService.writeLog(TAG, "sendVideoFragment()", EnumLogLevel.DEBUG)
        msgHandler.sendVideoFragment(module.moduleName, videoActionId, byteBuf, bufferInfo)
    }
}
