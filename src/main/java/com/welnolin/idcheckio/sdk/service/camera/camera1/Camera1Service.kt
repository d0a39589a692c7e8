/*
 * Drives a device camera through the android.hardware.Camera API, which the file-wide suppression
 * covers as deprecated. startCamera only stores the characteristics and builds the preview view.
 * When handleSetSurfaceTexture receives that view's texture, it opens the camera, applies the
 * chosen preview and picture sizes, starts the preview and replies with the horizontal field of
 * view. Pictures, preview frames, focus results and lock replies go back as protobuf messages
 * through cameraCallback, and device errors go to cameraException. Most calls act on the open
 * camera and do nothing while none is open; stopCamera releases it so a new texture can open it
 * again.
 */
@file:Suppress("DEPRECATION")

package com.welnolin.idcheckio.sdk.service.camera.camera1

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.interfaces.camera.Facing
import com.welnolin.idcheckio.sdk.interfaces.camera.Size
import com.welnolin.idcheckio.sdk.module.ui.IFinalResultListener
import com.welnolin.idcheckio.sdk.service.camera.CameraHandler
import com.welnolin.idcheckio.sdk.service.camera.CameraService
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.idcheckio.sdk.service.camera.ICameraException
import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import com.google.protobuf.ByteString

/**
 * The camera over the Camera1 API, for devices whose Camera2 support is only legacy. It previews
 * into the view's texture, takes JPEG pictures and sends one preview frame on request; it does not
 * record video.
 */
internal class Camera1Service(
    private val cameraException: ICameraException,
    private val cameraCallback: ICameraCallback,
    private val resultListener: IFinalResultListener,
    private val context: Context
) : CameraService {

    /**
     * Set only once a preview has started in handleSetSurfaceTexture, and cleared by stopCamera;
     * methods that use it return early while it is null.
     */
    private var camera: Camera? = null
    /**
     * Stored by startCamera; handleSetSurfaceTexture does nothing until it is set.
     */
    private var characteristics: Characteristics? = null
    private var viewFinder: SurfaceViewRenderer? = null
    /**
     * True from a successful open until stopCamera; openCamera restarts the preview only while it
     * holds.
     */
    private var started = false

    override fun startCamera(characteristics: Characteristics, handler: CameraHandler) {
        this.characteristics = characteristics
        // No camera is opened here: opening waits until this view's texture becomes available.
        viewFinder = SurfaceViewRenderer(context, handler, characteristics, cameraCallback, false)
    }

    override fun getCameraView(): SurfaceViewRenderer? = viewFinder

    override fun handleSetSurfaceTexture(st: SurfaceTexture) {
        val charac = characteristics ?: return
        var opened: Camera? = null
        try {
            opened = Camera.open(charac.cameraID)
            // A dead camera server is reported as a disconnection; any other error code is passed
            // on as it is.
            opened.setErrorCallback { error, _ ->
                if (error == Camera.CAMERA_ERROR_SERVER_DIED) cameraException.onCameraDisconnection()
                else cameraException.onCameraError(error)
            }
            // The parameters are edited and then written back through the setter, which is what
            // applies them; a size left null keeps the camera's default.
            opened.parameters = opened.parameters.apply {
                charac.previewSize?.let { setPreviewSize(it.width, it.height) }
                charac.pictureSize?.let { setPictureSize(it.width, it.height) }
            }
            opened.setPreviewTexture(st)
            opened.startPreview()
            // Stored only after the preview has started, so a failure before this point leaves no
            // half-open camera in the field.
            camera = opened
            started = true
            cameraCallback.sendCallbackMessage(
                ZmqProtobuf.CameraResponse.newBuilder().setOk(true).setHFov(currentHFov()).build()
            )
        } catch (e: Exception) {
            // Releases the device this call opened unless it was already stored, which happens
            // only when sending the success reply failed; a failure inside Camera.open leaves
            // opened null.
            if (opened !== camera) opened?.release()
            LoggingService.writeLog(TAG, "Unable to open camera ${charac.cameraID}", EnumLogLevel.WARN, e)
            cameraCallback.sendCallbackMessage(
                ZmqProtobuf.CameraResponse.newBuilder().setOk(false).setReason(e.message ?: "open failed").build()
            )
        }
    }

    /**
     * Restarts the preview of a camera that is already open; before the texture has arrived it
     * does nothing.
     */
    override fun openCamera() {
        if (started) camera?.startPreview()
    }

    override fun isStarted(): Boolean = started

    override fun currentHFov(): Double = camera?.parameters?.horizontalViewAngle?.toDouble() ?: 0.0

    override fun takePicture(isManual: Boolean) {
        val cam = camera ?: return
        // The JPEG callback reads the current picture size for the reply's width and height; the
        // preview stops once a picture is taken, so it is restarted after the image is sent.
        cam.takePicture(null, null) { data, _ ->
            val size = cam.parameters.pictureSize
            cameraCallback.sendCallbackMessage(
                ZmqProtobufResponse.Image.newBuilder()
                    .setData(ByteString.copyFrom(data))
                    .setFormat(ZmqProtobufResponse.eImageFormat.ImageFormat.JPEG)
                    .setWidth(size.width)
                    .setHeight(size.height)
                    .build()
            )
            cam.startPreview()
        }
    }

    override fun enableSendNextPreviewFrame() {
        val cam = camera ?: return
        // Only the next preview frame is delivered, in NV21, the default Camera1 preview format,
        // stamped with System.nanoTime at delivery; the caller asks again for each further frame.
        cam.setOneShotPreviewCallback { data, _ ->
            val size = cam.parameters.previewSize
            cameraCallback.sendPreview(
                data, size.width, size.height, ZmqProtobufResponse.eImageFormat.ImageFormat.NV21, System.nanoTime()
            )
        }
    }

    override fun startFlash() = setFlash(Camera.Parameters.FLASH_MODE_TORCH)

    override fun stopFlash() = setFlash(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlash(mode: String) {
        val cam = camera ?: return
        // A mode the device does not list, or a null list, leaves the flash as it is and sends no
        // reply.
        if (cam.parameters.supportedFlashModes?.contains(mode) == true) {
            cam.parameters = cam.parameters.apply { flashMode = mode }
        }
    }

    override fun changeAutoExposure(toggle: Boolean) {
        val cam = camera ?: return
        if (cam.parameters.isAutoExposureLockSupported) {
            cam.parameters = cam.parameters.apply { autoExposureLock = toggle }
        }
        // The OK reply is sent whether or not the lock was supported and set; no reply is sent
        // without an open camera.
        sendOk(if (toggle) ZmqProtobuf.Request.Kind.LOCK_AE else ZmqProtobuf.Request.Kind.UNLOCK_AE)
    }

    override fun changeWhiteBalance(toggle: Boolean) {
        val cam = camera ?: return
        if (cam.parameters.isAutoWhiteBalanceLockSupported) {
            cam.parameters = cam.parameters.apply { autoWhiteBalanceLock = toggle }
        }
        sendOk(if (toggle) ZmqProtobuf.Request.Kind.LOCK_AWB else ZmqProtobuf.Request.Kind.UNLOCK_AWB)
    }

    override fun autofocusZone(mask: ZmqProtobufResponse.Mask?) {
        // The mask is ignored and only a debug line is written.
        LoggingService.writeLog(TAG, "autofocusZone is not used with Camera1", EnumLogLevel.DEBUG)
    }

    override fun startPreview() {
        camera?.startPreview()
    }

    override fun stopPreview() {
        camera?.stopPreview()
    }

    override fun resetSession() {
        camera?.apply {
            stopPreview()
            startPreview()
        }
    }

    override fun startVideo(videoActionId: Int, withAudio: Boolean, streamingMode: Boolean) {
        // Always refused, with the action id echoed so the requester can match the reply.
        cameraCallback.sendCallbackMessage(
            ZmqProtobuf.StartAudioVideoCaptureResponse.newBuilder()
                .setOk(false)
                .setReason("Video is not recorded with the Camera1 API")
                .setVideoActionId(videoActionId)
                .build()
        )
    }

    override fun stopVideo(videoActionId: Int?) {}

    override fun stopCamera() {
        // Cleared first so openCamera no longer restarts a preview; the field is nulled after
        // release so no later call touches a released camera.
        started = false
        camera?.apply {
            stopPreview()
            release()
        }
        camera = null
    }

    /** Focuses once and reports whether the focus succeeded. */
    fun focusOnce() {
        val cam = camera ?: return
        // The result is reported as an AUTOFOCUS_STATUS response with status OK or KO; the request
        // kind is looked up by name, so that name must exist in both enums or valueOf throws.
        cam.autoFocus { success, _ ->
            cameraCallback.sendCallbackMessage(
                ZmqProtobuf.Response.newBuilder()
                    .setRequest(ZmqProtobuf.Request.Kind.valueOf(EnumMsg.AUTOFOCUS_STATUS.name))
                    .setStatus(if (success) ZmqProtobuf.Response.Status.OK else ZmqProtobuf.Response.Status.KO)
                    .build()
            )
        }
    }

    /** Turns continuous focus on or off. */
    fun setContinuousFocus(on: Boolean) {
        val cam = camera ?: return
        // Continuous-picture focus when on, plain auto when off; an unsupported mode is skipped,
        // and turning off also cancels any focus run in progress.
        val mode = if (on) Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE else Camera.Parameters.FOCUS_MODE_AUTO
        if (cam.parameters.supportedFocusModes?.contains(mode) == true) {
            cam.parameters = cam.parameters.apply { focusMode = mode }
        }
        if (!on) cam.cancelAutoFocus()
    }

    private fun sendOk(kind: ZmqProtobuf.Request.Kind) {
        cameraCallback.sendCallbackMessage(
            ZmqProtobuf.Response.newBuilder().setRequest(kind).setStatus(ZmqProtobuf.Response.Status.OK).build()
        )
    }

    /** The cameras of the device, as the Camera1 API sees them. */
    fun getAllCameraInfos(context: Context): List<Characteristics> =
        (0 until Camera.getNumberOfCameras()).map { id ->
            val info = Camera.CameraInfo().also { Camera.getCameraInfo(id, it) }
            // Each camera is opened briefly to read its parameters; if it cannot be opened, the
            // entry keeps only the facing, orientation, model and fixed formats.
            Characteristics().apply {
                cameraID = id
                orientationValue = info.orientation
                facing = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) Facing.FRONT else Facing.BACK
                modelName = DeviceUtils.modelName
                imageFormat = "NV21"
                videoFormat = "MPEG_4"
                try {
                    val cam = Camera.open(id)
                    val params = cam.parameters
                    isFlashAvailable = params.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true
                    previewSizeList = params.supportedPreviewSizes.map { Size(it) }
                    pictureSizeList = params.supportedPictureSizes.map { Size(it) }
                    // When the camera lists no separate video sizes, the preview sizes are used.
                    videoSizeList = params.supportedVideoSizes?.map { Size(it) } ?: previewSizeList
                    horizontalViewAngle = params.horizontalViewAngle.toDouble()
                    verticalViewAngle = params.verticalViewAngle.toDouble()
                    cam.release()
                } catch (e: RuntimeException) {
                    LoggingService.writeLog(TAG, "Unable to read camera $id", EnumLogLevel.WARN, e)
                }
            }
        }

    companion object {
        private const val TAG = "Camera1Service"
    }
}
