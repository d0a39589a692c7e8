/*
 * Implements CameraService by delegating each call to the mutable cameraService field, so callers
 * can hold one stable object while the real service is attached or detached. When the field is
 * null, every command does nothing and the queries return fixed fallbacks: 0.0, false or null. The
 * field is read again on every call, so replacing it affects all later calls at once.
 */
package com.welnolin.idcheckio.sdk.module.camera

import android.graphics.SurfaceTexture
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.service.camera.CameraHandler
import com.welnolin.idcheckio.sdk.service.camera.CameraService
import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse

/**
 * CameraService interceptor, forwarding calls to the wrapped service when set
 *
 */
internal class CameraServiceInterceptor : CameraService {

    /**
     * Public and mutable; assigning null detaches the service, after which calls are dropped
     * rather than queued.
     */
    var cameraService: CameraService? = null

    override fun autofocusZone(mask: ZmqProtobufResponse.Mask?) {
        cameraService?.autofocusZone(mask)
    }

    override fun changeAutoExposure(toggle: Boolean) {
        cameraService?.changeAutoExposure(toggle)
    }

    override fun changeWhiteBalance(toggle: Boolean) {
        cameraService?.changeWhiteBalance(toggle)
    }

    /**
     * Returns 0.0 while no service is attached, so callers cannot tell that case from a real field
     * of view of zero.
     */
    override fun currentHFov(): Double {
        return cameraService?.currentHFov() ?: 0.0
    }

    override fun enableSendNextPreviewFrame() {
        cameraService?.enableSendNextPreviewFrame()
    }

    override fun getCameraView(): SurfaceViewRenderer? = cameraService?.getCameraView()

    override fun handleSetSurfaceTexture(st: SurfaceTexture) {
        cameraService?.handleSetSurfaceTexture(st)
    }

    /**
     * Reports false while detached, whatever state the previously attached service was in.
     */
    override fun isStarted(): Boolean {
        return cameraService?.isStarted() ?: false
    }

    override fun openCamera() {
        cameraService?.openCamera()
    }

    override fun resetSession() {
        cameraService?.resetSession()
    }

    override fun startCamera(characteristics: Characteristics, handler: CameraHandler) {
        cameraService?.startCamera(characteristics, handler)
    }

    override fun startFlash() {
        cameraService?.startFlash()
    }

    override fun startPreview() {
        cameraService?.startPreview()
    }

    override fun startVideo(videoActionId: Int, withAudio: Boolean, streamingMode: Boolean) {
        cameraService?.startVideo(videoActionId, withAudio, streamingMode)
    }

    override fun stopCamera() {
        cameraService?.stopCamera()
    }

    override fun stopFlash() {
        cameraService?.stopFlash()
    }

    override fun stopPreview() {
        cameraService?.stopPreview()
    }

    override fun stopVideo(videoActionId: Int?) {
        cameraService?.stopVideo(videoActionId)
    }

    override fun takePicture(isManual: Boolean) {
        cameraService?.takePicture(isManual)
    }
}
