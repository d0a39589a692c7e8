/*
 * Runs the device camera as a module on the SDK message bus. createInModule lists the cameras and
 * picks the Camera1 or Camera2 backend, then installs it inside the CameraServiceInterceptor held
 * by cameraService. startInModule publishes the list and sends the enabled cameras' parameters.
 * onMsg maps each incoming message to a call on the backend or the autofocus service. Every
 * backend event passes through firstCameraCallback to cameraInterceptor, which receives
 * finalCameraCallback for forwarding to msgHandler. createInModule must run before any
 * CAMERA_REQUEST, because doStartCamera dereferences cameras with !!.
 */
package com.welnolin.idcheckio.sdk.module.camera

import android.content.Context
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.media.MediaCodec
import kotlinx.coroutines.CoroutineScope
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumExtraParameters
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.message.EnumMsg
import com.welnolin.idcheckio.sdk.bean.message.MsgType
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.handler.IAbstractMsgSender
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.interfaces.AvailableCamerasMsg
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioError
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteraction
import com.welnolin.idcheckio.sdk.interfaces.IdcheckioInteractionInterface
import com.welnolin.idcheckio.sdk.interfaces.camera.CameraData
import com.welnolin.idcheckio.sdk.interfaces.camera.Facing
import com.welnolin.idcheckio.sdk.interfaces.toErrorMsg
import com.welnolin.idcheckio.sdk.module.AbstractModule
import com.welnolin.idcheckio.sdk.module.EnumModule
import com.welnolin.idcheckio.sdk.module.ui.IFinalResultListener
import com.welnolin.idcheckio.sdk.module.ui.IPreviewReadyListener
import com.welnolin.idcheckio.sdk.service.camera.AutoFocusService
import com.welnolin.idcheckio.sdk.service.camera.CameraHandler
import com.welnolin.idcheckio.sdk.service.camera.CameraService
import com.welnolin.idcheckio.sdk.service.camera.CameraType
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.idcheckio.sdk.service.camera.ICameraException
import com.welnolin.idcheckio.sdk.service.camera.camera1.Camera1AutoFocusService
import com.welnolin.idcheckio.sdk.service.camera.camera1.Camera1Service
import com.welnolin.idcheckio.sdk.service.camera.camera2.Camera2Service
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.CameraUtils
import com.welnolin.idcheckio.sdk.utils.ProtobufUtils
import com.welnolin.idcheckio.sdk.utils.SizeUtils
import com.welnolin.idcheckio.sdk.utils.TimerTs
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.CameraRequest
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.CameraResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Request
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.Response
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.StartAudioVideoCapture
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.StartAudioVideoCaptureResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.StopAudioVideoCapture
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse.Mask
import java.nio.ByteBuffer
import javax.inject.Inject

/**
 * Log tag for every LoggingService call in this file.
 */
private const val TAG = "CameraModule"

/**
 * Camera2Service is given this module, while Camera1Service is given iCameraException directly.
 * onCameraDisconnection and onCameraError below then notify iCameraException themselves.
 */
class CameraModule(
    msgHandler: IMsgHandler,
    private val mContext: Context,
    private val iCameraException: ICameraException,
    private val resultListener: IFinalResultListener,
    private val sdkInteractionInterface: IdcheckioInteractionInterface,
    captureParamsExt: CaptureParams,
    private val lifecycleScope: CoroutineScope
) : AbstractModule(msgHandler), IAbstractMsgSender, ICameraException {

    /**
     * Set to true in createInModule when a legacy camera is found or Camera2 is disabled. It never
     * goes back to false, and showCamera reads it to rebuild a backend of the same API.
     */
    private var isCamera1Used = false
    /**
     * Always holds the CameraServiceInterceptor assigned in init; the code swaps the backend
     * inside it by casting.
     */
    var cameraService: CameraService
        private set
    /**
     * Null until createInModule fills it from whichever API is in use.
     */
    private var cameras: List<Characteristics>? = null
    /**
     * Settings of the camera last requested; isCameraAlreadyOpen compares against them and
     * startVideo requires them with !!.
     */
    private var mCharacteristics: Characteristics? = null

    @Inject
    lateinit var cameraInterceptor: ICameraInterceptor

    @Inject
    lateinit var focusIgnore: IFocusIgnore

    /**
     * Assigned only on the Camera1 paths, so under Camera2 it stays null and the autofocus
     * messages do nothing.
     */
    private var autoFocusService: AutoFocusService? = null

    private var previewReadyListener: IPreviewReadyListener? = null
    /**
     * Forwards to msgHandler; it is the second stage behind firstCameraCallback.
     */
    private val finalCameraCallback: FinalCameraCallback
    private val firstCameraCallback: ICameraCallback
    private var mCameraHandler: CameraHandler

    /**
     * Same string as this.toString(), which the module passes as sender in its own sendMessage
     * calls.
     */
    val moduleName by lazy {
        this.toString()
    }

    init {
        // Fills cameraInterceptor and focusIgnore before any callback fires or any Camera2Service
        // is built with focusIgnore.
        Idcheckio.sdkAppComponent.inject(this)
        finalCameraCallback = FinalCameraCallback(msgHandler, this)

        // Each backend event goes to the interceptor together with finalCameraCallback, leaving it
        // to the interceptor whether and how the event reaches msgHandler.
        firstCameraCallback = object : ICameraCallback {
            override fun sendCallbackMessage(msg: Any) {
                cameraInterceptor.sendCallbackMessage(finalCameraCallback, msg)
            }

            override fun sendNativePreview(image: Image) {
                cameraInterceptor.sendNativePreview(finalCameraCallback, image)
            }

            override fun sendPreview(byteArray: ByteArray, width: Int, height: Int, format: ZmqProtobufResponse.eImageFormat.ImageFormat, ts: Long) {
                cameraInterceptor.sendPreview(finalCameraCallback, byteArray, width, height, format, ts)
            }

            override fun sendVideoFragment(videoActionId: Int, byteBuf: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
                cameraInterceptor.sendVideoFragment(finalCameraCallback, videoActionId, byteBuf, bufferInfo)
            }
        }

        mCameraHandler = CameraHandler(this)
        // captureParams is not declared in this class; setting it here makes documentType
        // available to createInModule and checkIfOneCameraIsAvailable.
        captureParams = captureParamsExt
        LoggingService.writeLog(TAG, "init: ${captureParams.documentType}", EnumLogLevel.DEBUG)
        // No backend is set inside the interceptor here; createInModule, startCamera1 or
        // showCamera install one through its cameraService property.
        cameraService = CameraServiceInterceptor()
    }

    /**
     * Check if at least one camera is available with an optional condition:
     *      only a front camera with documentType [DocumentType.LIVENESS] or [DocumentType.SELFIE]
     */
    private fun checkIfOneCameraIsAvailable(): Boolean {
        // A local copy lets the mutable property smart-cast after the null check.
        val cameras = this.cameras
        if (cameras.isNullOrEmpty()) {
            return false
        }
        // Example: a SELFIE session on a device with only back cameras gets false, so
        // createInModule reports NO_AVAILABLE_CAMERA.
        return when (val documentType = captureParams.documentType) {
            // if we need only face, check if there is a front camera
            DocumentType.LIVENESS, DocumentType.SELFIE -> cameras.any { characteristics -> characteristics.facing == Facing.FRONT }
            // any other documentType: we have at least one camera
            else -> true
        }
    }

    private fun doStartCamera(cameraRequest: CameraRequest) {
        // The request is matched against cameras. If the result is null, the let skips starting
        // and no CameraResponse is sent.
        mCharacteristics = ProtobufUtils.getCharacteristicFromCameraRequest(cameraRequest, cameras!!)
        mCharacteristics?.let {
            with(cameraService) {
                // Order matters: the service is started first, so getCameraView is non-null when
                // the UI gets it, and only then is the camera opened.
                startCamera(it, mCameraHandler)
                previewReadyListener?.onCameraReady(cameraService.getCameraView()!!)
                openCamera()
            }
        }
    }

    /**
     * Returns true only if id, preview size, picture size, offset and zoom all equal the current
     * settings, and false when no camera was requested yet.
     */
    private fun isCameraAlreadyOpen(cameraRequest: CameraRequest): Boolean {
        return mCharacteristics?.let { characteristics ->
            // Check if camera ID is the same
            cameraRequest.id.toInt() == characteristics.cameraID
                    // Check if resolution is the same
                    && SizeUtils.convertToAXTSize(cameraRequest.previewSize) == characteristics.previewSize
                    && SizeUtils.convertToAXTSize(cameraRequest.pictureSize) == characteristics.pictureSize
                    && Point(cameraRequest.previewOffset.x, cameraRequest.previewOffset.y) == characteristics.cameraOffset
                    && cameraRequest.zoomFactor == characteristics.zoomRatio
        } ?: false
    }

    /**
     * Create a camera with given CameraRequest mainly referring to its ID.
     * If a camera was already started, the previous camera have to be stop firstly and start the new one
     */
    private fun showCamera(cameraRequest: CameraRequest) {
        LoggingService.writeLog(TAG, "showCamera(cameraRequest.id=${cameraRequest.id})", EnumLogLevel.DEBUG)

        // Check if mCamera is already started
        if (cameraService.isStarted()) {
            // Check if this request is the same as last one
            if (isCameraAlreadyOpen(cameraRequest)) {
                // For an identical request the camera is not restarted; the reply only confirms
                // success with the current horizontal field of view.
                firstCameraCallback.sendCallbackMessage(CameraResponse.newBuilder()
                        .setOk(true)
                        .setHFov(cameraService.currentHFov())
                        .build())
            }
            // If it is not the same, we have to stop the current camera and launch the new one
            else {
                // The running camera is stopped before its backend is replaced by a fresh one of
                // the same API.
                cameraService.stopCamera()

                (cameraService as CameraServiceInterceptor).cameraService =
                    if (isCamera1Used) {
                        Camera1Service(
                            iCameraException,
                            firstCameraCallback,
                            resultListener, mContext
                        ).also {
                            // A new autofocus service is bound to the new Camera1 instance, so the
                            // autofocus messages reach the current camera.
                            autoFocusService = Camera1AutoFocusService(it)
                        }
                    } else {
                        Camera2Service(
                            mContext,
                            lifecycleScope,
                            this,
                            firstCameraCallback,
                            captureParams.documentType,
                            focusIgnore
                        )
                    }

                doStartCamera(cameraRequest)
            }
        } else {
            // With nothing started, the backend installed in createInModule is used as is.
            doStartCamera(cameraRequest)
        }
    }

    // Start camera common part to start a camera2 and camera1
    private fun startCamera() {
        LoggingService.writeLog(TAG, "startCamera() -> sending IdcheckioInteraction.UPDATE_CAMERA_LIST with ${cameras?.size ?: 0} cameras", EnumLogLevel.DEBUG)
        // Send the list of all cameras
        sdkInteractionInterface.onIdcheckioInteraction(IdcheckioInteraction.UPDATE_CAMERA_LIST, AvailableCamerasMsg((cameras as List<CameraData>).toList()))
        // Only cameras flagged isEnabled are offered. Example: three cameras with one disabled
        // send two entries, and an empty or null list fails the session with NO_AVAILABLE_CAMERA
        // and sends nothing.
        val camList = cameras?.filter { it.isEnabled }
        LoggingService.writeLog(TAG, "startCamera() -> after IdcheckioInteraction.UPDATE_CAMERA_LIST we have ${camList?.size ?: 0} cameras", EnumLogLevel.DEBUG)
        if (camList.isNullOrEmpty()) {
            resultListener.onSdkFailed(IdcheckioError.NO_AVAILABLE_CAMERA.toErrorMsg("No camera available for session"))
            return
        }
        msgHandler.sendMessage(this.toString(), ProtobufUtils.characteristicsToCameraParameters(camList, mContext))
    }

    @Suppress("DEPRECATION")
    private fun startCamera1() {
        // On this path the camera list comes from the Camera1 service itself rather than from
        // CameraUtils.
        val service = Camera1Service(iCameraException, firstCameraCallback, resultListener, mContext)
        autoFocusService = Camera1AutoFocusService(service)
        cameras = service.getAllCameraInfos(mContext)
        (cameraService as CameraServiceInterceptor).cameraService = service
    }


    private fun startVideo(startAV: StartAudioVideoCapture) {
        LoggingService.writeLog(TAG, "startVideo(videoActionId=${startAV.videoActionId}, fps=${startAV.fps}", EnumLogLevel.DEBUG)
        // Without a started camera, the reply is ok=false with the reason and the current time. It
        // echoes videoActionId so the requester can match the reply.
        if (!cameraService.isStarted()) {
            LoggingService.writeLog(TAG, "startVideo on not started camera", EnumLogLevel.DEBUG)
            msgHandler.sendMessage(
                this.toString(),
                StartAudioVideoCaptureResponse
                    .newBuilder()
                    .setOk(false)
                    .setTsStarted(TimerTs.getTime())
                    .setReason("Camera not started: missing CameraRequest?")
                    .setVideoActionId(startAV.videoActionId)
                    .build()
            )
        } else {
            LoggingService.writeLog(TAG, "startVideo: TS -> ${TimerTs.getTime()}", EnumLogLevel.DEBUG)

            ProtobufUtils.getCharacteristicFromVideoRequest(
                startAV,
                mCharacteristics!!
            )
            // The capture type is switched on the shared settings object, before the backend
            // begins recording.
            mCharacteristics?.captureType = CameraType.VIDEO
            cameraService.startVideo(startAV.videoActionId, startAV.withAudio, startAV.stream)
        }
    }

    private fun stopVideo(stopAV: StopAudioVideoCapture) {
        LoggingService.writeLog(TAG, "stopVideo(stopAV.videoActionId=${stopAV.videoActionId})", EnumLogLevel.DEBUG)
        cameraService.stopVideo(stopAV.videoActionId)
    }

    /// AbstractModule methods
    override fun connectInModule() {
        LoggingService.writeLog(TAG, "connect in Camera Module", EnumLogLevel.DEBUG)
        // Listens to every CAMERA message plus LIVENESS_RESET and QUAD; disconnectInModule removes
        // the same sets.
        msgHandler.registerListenerForMsgType(this, MsgType.CAMERA)
        msgHandler.registerListenerForMsgList(this, listOf(EnumMsg.LIVENESS_RESET, EnumMsg.QUAD), false)
    }

    override fun createInModule() {

        // isCamera1Used is false on a first call, so normally the Camera2 branch decides.
        if (isCamera1Used) {
            startCamera1()
        } else {
            cameras = CameraUtils.getAllCameraInfos(mContext)

            // A single camera at LEGACY hardware level moves the whole module to Camera1. Example:
            // one FULL and one LEGACY camera give true.
            val enableCameraX2 = cameras?.map { it.hardWareLevel }
                ?.any { it == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY }
                ?: false
            // The == true comparison treats a missing or null extra parameter as "not disabled".
            if (enableCameraX2 || captureParams.getExtraParameterOrDefault(
                    EnumExtraParameters.DISABLE_CAMERA2_API
                ) == true
            ) {
                // Fall back to the Camera1 API
                isCamera1Used = true
                startCamera1()
            } else {
                (cameraService as CameraServiceInterceptor).cameraService =
                    Camera2Service(
                        mContext,
                        lifecycleScope,
                        this,
                        firstCameraCallback,
                        captureParams.documentType,
                        focusIgnore
                    )

            }
        }
        // Runs after either path has filled cameras; the failure is reported but creation still
        // returns normally.
        if (!checkIfOneCameraIsAvailable()) {
            LoggingService.writeLog(TAG, "No camera available", EnumLogLevel.INFO)
            resultListener.onSdkFailed(IdcheckioError.NO_AVAILABLE_CAMERA.toErrorMsg("No camera available for session"))
        }
    }

    override fun startInModule() {
        // Relies on cameras having been filled by createInModule.
        startCamera()
    }

    override fun destroyInModule() {
        // Autofocus is stopped before the camera it drives.
        autoFocusService?.stopAutoFocus()
        // Stop camera
        cameraService.stopCamera()
    }

    override fun disconnectInModule() {
        // Removes every CAMERA message type at once, mirroring the type registration in
        // connectInModule.
        msgHandler.removeListenerForMsgList(this, EnumMsg.groupBy(MsgType.CAMERA))
        msgHandler.removeListenerForMsgList(this, listOf(EnumMsg.LIVENESS_RESET, EnumMsg.QUAD))
    }

    override fun getCurrentModule(): EnumModule = EnumModule.CAMERA

    fun handleSetSurfaceTexture(surfaceTexture: SurfaceTexture) {
        // The texture goes to whichever backend is installed at call time; a later switch in
        // showCamera builds a new backend.
        cameraService.handleSetSurfaceTexture(surfaceTexture)
    }

    fun linkToUI(previewReadyListener: IPreviewReadyListener) {
        // Must be set before a CAMERA_REQUEST for onCameraReady to receive the camera view.
        this.previewReadyListener = previewReadyListener
    }

    override fun onCameraDisconnection() {
        LoggingService.writeLog(TAG, "onCameraDisconnection()", EnumLogLevel.DEBUG)
        // Resources are released before the outer iCameraException is told.
        destroyResources()
        iCameraException.onCameraDisconnection()
    }

    override fun onCameraError(error: Int) {
        LoggingService.writeLog(TAG, "onCameraError()", EnumLogLevel.DEBUG)
        destroyResources()
        // Besides the local callback, the error code also reaches the bus as a failed
        // CameraResponse through the interceptor.
        firstCameraCallback.sendCallbackMessage(CameraResponse.newBuilder()
            .setOk(false)
            .setReason("onCameraError($error)")
            .build()
        )
        iCameraException.onCameraError(error)
    }

    /**
     * data is cast to the type each message carries; a mismatching payload throws
     * ClassCastException.
     */
    override fun onMsg(msg: EnumMsg, data: Any?) {
        LoggingService.writeLog(TAG, "onMsg($msg)", EnumLogLevel.DEBUG)

        when (msg) {
            EnumMsg.START_PREVIEW -> cameraService.startPreview()
            EnumMsg.STOP_PREVIEW -> cameraService.stopPreview()
            // The camera does not act on START_CAPTURE itself; it relays a START_CAPTURE Request
            // on the bus.
            EnumMsg.START_CAPTURE -> msgHandler.sendMessage(
                this.toString(), Request.newBuilder()
                    .setKind(Request.Kind.START_CAPTURE)
                    .build()
            )
            // Without an autofocus service, the three autofocus messages are ignored.
            EnumMsg.AUTOFOCUS_STATUS -> autoFocusService?.getAutoFocusStatus()
            EnumMsg.START_AUTOFOCUS -> autoFocusService?.startAutofocus()
            EnumMsg.STOP_AUTOFOCUS -> autoFocusService?.stopAutoFocus()
            EnumMsg.LOCK_AE -> cameraService.changeAutoExposure(true)
            EnumMsg.LOCK_AWB -> cameraService.changeWhiteBalance(true)
            EnumMsg.UNLOCK_AE -> cameraService.changeAutoExposure(false)
            EnumMsg.UNLOCK_AWB -> cameraService.changeWhiteBalance(false)
            EnumMsg.TAKE_PICTURE -> cameraService.takePicture(false)
            EnumMsg.SEND_PREVIEW_FRAME -> cameraService.enableSendNextPreviewFrame()
            EnumMsg.LIVENESS_RESET -> cameraService.resetSession()
            EnumMsg.CAMERA_REQUEST -> showCamera(data as CameraRequest)
            EnumMsg.START_VIDEO -> startVideo(data as StartAudioVideoCapture)
            EnumMsg.STOP_VIDEO -> stopVideo(data as StopAudioVideoCapture)
            EnumMsg.START_FLASH -> cameraService.startFlash()
            EnumMsg.STOP_FLASH -> {
                cameraService.stopFlash()
                // Only STOP_FLASH is acknowledged with an OK control response; START_FLASH gets
                // none.
                msgHandler.sendCtrlMsgResponse(this.toString(), EnumMsg.STOP_FLASH, Response.Status.OK)
            }
            EnumMsg.AUTOFOCUS_ZONE -> cameraService.autofocusZone(data as Mask)
            else -> {
                // QUAD is registered in connectInModule but has no branch, so it ends here.
                LoggingService.writeLog(TAG, "Unhandled msg: $msg", EnumLogLevel.DEBUG)
            }
        }
    }
}
