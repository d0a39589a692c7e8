/*
 * Defines what a camera implementation offers the camera module: opening, starting and stopping
 * the camera, preview and video, still capture, and its flash, exposure, white balance and
 * focus-zone settings; the interface itself enforces no order of calls.
 */
package com.welnolin.idcheckio.sdk.service.camera

import android.graphics.SurfaceTexture
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

/** What the camera module asks of a camera implementation. */
interface CameraService {
    fun autofocusZone(mask: ZmqProtobufResponse.Mask?)
    fun changeAutoExposure(toggle: Boolean)
    fun changeWhiteBalance(toggle: Boolean)
    fun currentHFov(): Double
    fun enableSendNextPreviewFrame()
    fun getCameraView(): SurfaceViewRenderer?
    fun handleSetSurfaceTexture(st: SurfaceTexture)
    fun isStarted(): Boolean
    fun openCamera()
    fun resetSession()
    fun startCamera(characteristics: Characteristics, handler: CameraHandler)
    fun startFlash()
    fun startPreview()
    fun startVideo(videoActionId: Int, withAudio: Boolean, streamingMode: Boolean)
    fun stopCamera()
    fun stopFlash()
    fun stopPreview()
    /**
     * The action id is nullable, so a caller may stop the video without naming an action.
     */
    fun stopVideo(videoActionId: Int?)
    fun takePicture(isManual: Boolean)
}
