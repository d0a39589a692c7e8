/*
 * Runs one Camera2 device for document capture and passes its preview frames, still pictures and
 * sensor readings to an ICameraCallback. startCamera stores the characteristics and builds the
 * renderer; the camera opens only once both handleSetSurfaceTexture and openCamera have been
 * called. doStartCamera then builds a session that feeds the renderer, a YUV preview reader and,
 * when a picture size is set, a JPEG reader, and starts a repeating preview request. Capture
 * results drive a focus state machine (FOCUS_ASKED, then FOCUS_STARTED, then FOCUS), and two 1500
 * ms timers ask for focus again. Preview frames are forwarded one at a time and only when focus
 * allows it. Camera changes go through safeCameraUpdate, which does nothing until the device has
 * opened.
 */
package com.welnolin.idcheckio.sdk.service.camera.camera2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface

import com.welnolin.android.etrace.RemoteTrace
import com.welnolin.android.etrace.utils.exceptions.NativeException
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.bean.DocumentType
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.interfaces.camera.Facing
import com.welnolin.idcheckio.sdk.module.camera.IFocusIgnore
import com.welnolin.idcheckio.sdk.service.camera.CameraHandler
import com.welnolin.idcheckio.sdk.service.camera.CameraService
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.idcheckio.sdk.service.camera.ICameraException
import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.service.video.MediaMuxerCaptureWrapper
import com.welnolin.idcheckio.sdk.utils.ImageUtils
import com.welnolin.idcheckio.sdk.utils.TimerTs
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import com.welnolin.protobuf.zmqmarker.ZmqProtobufResponse
import com.google.protobuf.ByteString

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.Closeable
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ArrayBlockingQueue

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

/**
 * The class is both the CameraService and the listener of the YUV preview ImageReader, so
 * onImageAvailable receives every preview frame on imageReaderThread.
 */
class Camera2Service(
    private val context: Context,
    private val lifecycleScope: CoroutineScope,
    private val cameraException: ICameraException,
    private val cameraCallback: ICameraCallback,
    private val documentType: DocumentType,
    private val focusIgnore: IFocusIgnore
) : CameraService, ImageReader.OnImageAvailableListener {

    companion object {
        private val TAG: String = Camera2Service::class.java.simpleName

        /**
         * Used as maxImages for both ImageReaders and as the capacity of the queue in takePhoto,
         * so at most 2 images can be held at once.
         */
        private const val IMAGE_BUFFER_SIZE = 2

        /**
         * Wraps the still Image so that takePicture can close it with `use` even if building the
         * response throws.
         */
        data class StillCaptureResult(
            val image: Image
        ) : Closeable {
            override fun close() {
                image.close()
            }
        }
    }

    /**
     * Set by startCamera and null before it. It supplies the camera id, the sensor and preview
     * sizes and the AF modes, and most camera methods return early or do nothing while it is null.
     */
    private var characteristics: Characteristics? = null

    //region Common camera settings

    private var isStarted: Boolean = false
    /**
     * First of two readiness signals; checkViewReady starts the camera on the call that finds it
     * already true.
     */
    private var isViewReady: Boolean = false
    /**
     * Kept apart from the builder because createCaptureRequest rebuilds the builder from the
     * preview template, and setFlashIfNeeded puts torch mode back from this flag.
     */
    private var isFlashActivated: Boolean = false
    /**
     * Focus zone in sensor active-array pixels, computed by autofocusZone. While it is null,
     * checkAndAddFocus picks a continuous AF mode instead of zone focus.
     */
    private var meteringRectangle: MeteringRectangle? = null
    /**
     * Rebuilt from TEMPLATE_PREVIEW on every createCaptureRequest. The exposure, white-balance and
     * flash setters change this builder and resubmit it, and only the flash and the AF mode are
     * set again after a rebuild.
     */
    private var captureRequest: CaptureRequest.Builder? = null
    /**
     * Started once focus succeeds. After 1500 ms it calls askFocus, so zone focus runs again at
     * that interval.
     */
    private var focusTimer: Timer? = null
    /**
     * Watchdog started by doAutofocusZone. If focus has not locked within 1500 ms it calls
     * askFocus again, and it is cancelled when focus succeeds or when a new focus is asked.
     */
    private var tryToFocusTimer: Timer? = null
    /**
     * Current step of the focus cycle. It is changed only through setFocusState and read by
     * checkAndAddFocus and by the isFocus* tests.
     */
    private var focusState: FocusState? = null
    /**
     * False means that checkFocusForImage lets every frame through, takePhoto does not wait for
     * focus, and doAutofocusZone sends no regions.
     */
    private var focusAvailable: Boolean = false
    //endregion

    //region Handling of State
    private var isCaptureNeeded = false
    /**
     * Assigned in doStartCamera once createCaptureSession succeeds. Every request is null-safe on
     * it, so a call before that point does nothing.
     */
    private var session: CameraCaptureSession? = null
    /**
     * Assigned after openCamera resumes, which is shortly after onOpened has already set isStarted
     * to true.
     */
    private var camera: CameraDevice? = null
    /**
     * Set by startPreview and cleared by stopPreview. It gates only forwarding to the callback;
     * frames are still acquired and closed while it is false.
     */
    private var sendPreview: Boolean = false

    /**
     * Together with the next flag, this lets only one of the two callbacks in previewListener
     * drive checkFocus. This flag becomes true once a partial result carries the AF state, and
     * from then on onCaptureCompleted is ignored.
     */
    private var isOnCaptureProgressedAvailable: Boolean = false
    /**
     * Set by the first onCaptureCompleted that arrives before any partial result with an AF state.
     * From then on, onCaptureProgressed is ignored.
     */
    private var isOnCaptureCompletedAvailable: Boolean = false
    /**
     * Last CONTROL_AF_STATE seen, defaulting to CONTROL_AF_TRIGGER_IDLE, whose value 0 is the same
     * as CONTROL_AF_STATE_INACTIVE. Frame forwarding and takePhoto compare it against the two
     * focused states.
     */
    private var lastFocus: Int = 0

    //endregion
    // region Handling of threads
    private val cameraManager: CameraManager by lazy {
        // Resolved on first use in doStartCamera through the application context.
        context.applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /**
     * Both threads are started at construction and quit in stop. A stopped instance therefore has
     * no looper for a later start.
     */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    /**
     * Receives the preview repeating-request callbacks, the focus capture callbacks and the
     * still-capture completion.
     */
    private val cameraHandler = Handler(cameraThread.looper)
    /**
     * openCamera delivers the device state callbacks here, so onOpened resumes the Main-dispatched
     * coroutine in doStartCamera on the same thread.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Delivers both preview frames and still JPEG images, apart from the camera callbacks.
     */
    private val imageReaderThread = HandlerThread("imageReaderThread").apply { start() }
    private val imageReaderHandler = Handler(imageReaderThread.looper)

    // semaphore to handle with preview frames
    private var enableSend = true

    // endregion

    private lateinit var viewFinder: SurfaceViewRenderer

    /**
     * Created in doStartCamera after the device opens. Before that, stop skips it through the
     * isInitialized check.
     */
    private lateinit var imageReaderPreview: ImageReader
    /**
     * Created only when characteristics.pictureSize is non-null, and sized from previewSize.
     * takePhoto uses it without an isInitialized check.
     */
    private lateinit var imageReaderPicture: ImageReader

    private var isRecording = false
    /**
     * Set when takePhoto finds focus not yet reached. checkFocus clears it and calls takePicture
     * again once the AF state reports focused.
     */
    private var waitForPicture = false

    /**
     * Throws if startCamera has not yet created viewFinder.
     */
    override fun getCameraView(): SurfaceViewRenderer = viewFinder

    /**
     * Returns 0.0 before startCamera has stored characteristics.
     */
    override fun currentHFov(): Double = characteristics?.horizontalViewAngle ?: .0

    /**
     * Forwards the latest preview frame when sending is enabled and the focus allows it.
     */
    override fun onImageAvailable(reader: ImageReader?) {
        // A null reader is ignored.
        reader?.let {
            try {
                // acquireLatestImage drops older queued frames, so a slow callback gets the newest
                // frame instead of a backlog.
                val image = it.acquireLatestImage()
                if (image != null) {
                    // Frames that fail the focus test are not sent, but they still reach the close
                    // below.
                    if (checkFocusForImage()) {
                        try {
                            if (sendPreview && enableSend) {
                                // Cleared before sending so that only one frame is in flight.
                                // enableSendNextPreviewFrame or startPreview sets it again.
                                enableSend = false
                                // The image is closed as soon as this method returns, so the
                                // callback must be done with it before it returns.
                                cameraCallback.sendNativePreview(image)
                            }
                        } catch (nativeException: NativeException) {
                            LoggingService.writeLog(
                                Companion.TAG,
                                "Failed to send information to image bus.",
                                EnumLogLevel.INFO,
                                nativeException
                            )
                        }
                    }

                    // Every acquired image is closed here whether or not it was sent. Otherwise
                    // the reader's two slots fill up and acquire starts throwing.
                    image.close()
                }
            } catch (e: IllegalStateException) {
                LoggingService.writeLog(
                    Companion.TAG,
                    "Too many images are currently acquired",
                    EnumLogLevel.INFO,
                    e
                )
            }
        }
    }

    /**
     * Repeating-request callback that feeds capture results into checkFocus, using either full or
     * partial results, whichever first proves usable.
     */
    private val previewListener = object : CameraCaptureSession.CaptureCallback() {

        override fun onCaptureCompleted(
            session: CameraCaptureSession,
            request: CaptureRequest,
            result: TotalCaptureResult
        ) {
            // Handles full results only until partial results have proved to carry the AF state.
            if (!isOnCaptureProgressedAvailable) {
                LoggingService.writeLog(
                    Companion.TAG, "onCaptureCompleted", EnumLogLevel.VERBOSE
                )
                isOnCaptureCompletedAvailable = true
                checkFocus(result)
            }
        }

        override fun onCaptureProgressed(
            session: CameraCaptureSession,
            request: CaptureRequest,
            partialResult: CaptureResult
        ) {
            // Handled only while onCaptureCompleted has not already taken over.
            if (!isOnCaptureCompletedAvailable) {
                LoggingService.writeLog(
                    Companion.TAG, "onCaptureProgressed", EnumLogLevel.VERBOSE
                )
                val literal = partialResult.get(CaptureResult.CONTROL_AF_STATE)
                if (literal == null) {
                    // A partial result without the AF state does not take over, so later full
                    // results can still be used.
                    isOnCaptureProgressedAvailable = false
                    return
                } else {
                    isOnCaptureProgressedAvailable = true
                }
                checkFocus(partialResult)
            }
        }
    }

    /**
     * Call to setup view and preview.
     */
    override fun handleSetSurfaceTexture(st: SurfaceTexture) {
        // viewFinder must already exist, which requires startCamera to run first.
        st.setOnFrameAvailableListener(viewFinder)
        // Counts as one readiness signal. openCamera() provides the other, in either order.
        checkViewReady()
    }

    /**
     * The first call only records readiness. Every later call, from either entry point, launches
     * doStartCamera.
     */
    private fun checkViewReady() {
        if (isViewReady) {
            doStartCamera()
        } else {
            isViewReady = true
        }
    }

    override fun startPreview() {
        LoggingService.writeLog(Companion.TAG, "startPreview()", EnumLogLevel.DEBUG)
        // The request is rebuilt on Main, after the flags below have been set synchronously.
        lifecycleScope.launch(Dispatchers.Main) {
            createCaptureRequest(false)
        }
        sendPreview = true
        // Opening the gate here lets the first frame after a restart go out without waiting for
        // enableSendNextPreviewFrame.
        enableSend = true
    }

    /**
     * Stores the [characteristics] and creates the view finder.
     */
    override fun startCamera(
        characteristics: Characteristics,
        handler: CameraHandler
    ) {
        LoggingService.writeLog(Companion.TAG, "startCamera(characteristics:$characteristics)",
        EnumLogLevel.DEBUG
        )
        this.characteristics = characteristics
        // Must happen before handleSetSurfaceTexture or openCamera, which use viewFinder and
        // characteristics.
        viewFinder = SurfaceViewRenderer(
            context, handler, characteristics, cameraCallback, isPortrait()
        )
    }

    /**
     * Second readiness signal, paired with handleSetSurfaceTexture through checkViewReady.
     */
    override fun openCamera() {
        checkViewReady()
    }

    /**
     * Takes a still picture and sends it through the camera callback.
     */
    override fun takePicture(isManual: Boolean) {
        LoggingService.writeLog(Companion.TAG, "takePicture(isManual:$isManual)",
        EnumLogLevel.DEBUG
        )
        // takePhoto suspends until the JPEG arrives, so the work runs on IO rather than on the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // If focus is not yet reached, takePhoto returns without resuming, so this job stays
            // suspended and checkFocus starts a new takePicture later.
            takePhoto().use { result ->
                LoggingService.writeLog(Companion.TAG, "Result received: $result",
                EnumLogLevel.DEBUG
                )
                val image = result.image
                val imageFormat = image.format
                val width = image.width
                val height = image.height

                val tTmp2 = TimerTs.getTime()
                // The bytes are copied out so that the image can be closed before the protobuf is
                // built.
                val data = ImageUtils.imageToBytes(image)

                // Releases the reader slot early. `use` closes the same image again when the block
                // ends.
                image.close()

                val tTmp3 = TimerTs.getTime()

                val tTmp4 = tTmp3 - tTmp2
                LoggingService.writeLog(
                    Companion.TAG, "PICTURE GETBYTES $tTmp4", EnumLogLevel.VERBOSE
                )

                // The picture reader produces JPEG, so the NV21 branch covers any other format it
                // reports.
                val cameraImageFormat =
                    if (imageFormat == ImageFormat.JPEG) ZmqProtobufResponse.eImageFormat.ImageFormat.JPEG
                    else ZmqProtobufResponse.eImageFormat.ImageFormat.NV21

                val picture = ZmqProtobufResponse.Image.newBuilder()
                    .setData(ByteString.copyFrom(data))
                    .setFormat(cameraImageFormat)
                    .setWidth(width)
                    .setHeight(height)
                    .build()

                cameraCallback.sendCallbackMessage(picture)
            }
        }.invokeOnCompletion {
            // Reset capture request to resume the preview.
            createCaptureRequest(false)
        }
    }

    /**
     * Focuses on the area described by [mask], or on the last known area when [mask] is null.
     */
    override fun autofocusZone(mask: ZmqProtobufResponse.Mask?) {
        // A single log level is reused for all three messages below.
        val level = EnumLogLevel.DEBUG
        LoggingService.writeLog(Companion.TAG, "autofocusZone()", level)

        // Without characteristics or either size, the mask cannot be mapped to sensor coordinates,
        // so the call does nothing.
        val characteristics = characteristics ?: return
        characteristics.sensorInfoActiveArraySize ?: return
        characteristics.previewSize ?: return

        // no af mode available
        characteristics.afAvailableMode?.let {
            // A camera with no AF_MODE_AUTO cannot focus on a region. A null mode list passes this
            // check.
            if (!it.contains(CaptureRequest.CONTROL_AF_MODE_AUTO)) {
                LoggingService.writeLog(
                    Companion.TAG,
                    "CONTROL_AF_MODE_AUTO is not available, we can't use area focus.",
                    EnumLogLevel.INFO
                )
                return
            }
        }

        focusAvailable = checkIfFocusIsUsable()

        val meteringRectangle: MeteringRectangle? = if (mask != null) {

            LoggingService.writeLog(
                Companion.TAG,
                "AutoFocus mask : leftTop(${mask.leftTop.x}, ${mask.leftTop.y}), " +
                        "rightTop(${mask.rightTop.x}, ${mask.rightTop.y}), " +
                        "rightBottom(${mask.rightBottom.x}, ${mask.rightBottom.y}), " +
                        "leftBottom(${mask.leftBottom.x}, ${mask.leftBottom.y})",
                level
            )

            // Scale from preview pixels to active-array pixels on each axis. Example: array
            // 4000x3000 and preview 1920x1080 give xRatio 2.083 and yRatio 2.778.
            val xRatio = characteristics.sensorInfoActiveArraySize!!.width().toFloat() / characteristics.previewSize!!.width
            val yRatio = characteristics.sensorInfoActiveArraySize!!.height().toFloat() / characteristics.previewSize!!.height
            var marginTop = 0
            var marginLeft = 0
            // The smaller ratio is used, and the unused sensor length on the other axis is split
            // evenly as a margin. In the example the else branch gives marginTop (3000 −
            // 1080×2.083)/2 = 375 and ratio 2.083.
            val ratio = if (xRatio > yRatio) {
                marginLeft = ((characteristics.sensorInfoActiveArraySize!!.width().toFloat() - (characteristics.previewSize!!.width * yRatio)) / 2).roundToInt()
                yRatio
            } else {
                marginTop = ((characteristics.sensorInfoActiveArraySize!!.height().toFloat() - (characteristics.previewSize!!.height * xRatio)) / 2).roundToInt()
                xRatio
            }
            // The rectangle is half the scaled mask on each side. Example: mask x 100 to 500 and y
            // 200 to 400 give width 416.67 and height 208.33.
            val width = ((mask.rightTop.x - mask.leftTop.x) * ratio) / 2
            val height = ((mask.leftBottom.y - mask.leftTop.y) * ratio) / 2
            // Shifting by a quarter of the scaled mask size centres the half-size rectangle in the
            // mask. In the example offsetX = 208 and offsetY = 375 + 104 = 479.
            val offsetX = marginLeft + (width / 2).roundToInt()
            val offsetY = marginTop + (height / 2).roundToInt()
            // Example: x = round(208.33 + 208) = 416 and y = round(416.67 + 479) = 896, which
            // gives MeteringRectangle(416, 896, 417, 208).
            val x = ((mask.leftTop.x * ratio) + offsetX).roundToInt()
            val y = ((mask.leftTop.y * ratio) + offsetY).roundToInt()

            LoggingService.writeLog(
                Companion.TAG,
                "AutoFocusZone : left($x), top($y), width(${width.roundToInt()}), height(${height.roundToInt()})",
                level
            )

            val rectangle = MeteringRectangle(
                x,
                y,
                width.roundToInt(),
                height.roundToInt(),
                MeteringRectangle.METERING_WEIGHT_MAX
            )
            //we need to check that the meteringRectangle has changed
            if (this.meteringRectangle?.rect == rectangle.rect) {
                return
            }
            rectangle
        } else {
            // A null mask reuses the stored zone, which may itself be null. In that case askFocus
            // only rebuilds the request in continuous AF mode.
            this.meteringRectangle
        }
        this.meteringRectangle = meteringRectangle
        // The periodic refocus is stopped because askFocus starts a new cycle right away.
        focusTimer?.cancel()
        // do a call to onCaptureProgessed when ready.
        askFocus()
    }

    /**
     * Locks or unlocks the auto exposure (true/false)
     */
    override fun changeAutoExposure(toggle: Boolean) {
        LoggingService.writeLog(Companion.TAG, "changeAutoExposure(lock=$toggle)", EnumLogLevel.DEBUG)

        // Before the device has opened, nothing runs, and no OK response is sent either.
        safeCameraUpdate {
            var success = false
            captureRequest?.let { request ->
                request.set(CaptureRequest.CONTROL_AE_LOCK, toggle)
                // The result is true only when a session exists, because setRepeatingRequest
                // returns a sequence id.
                success = session?.setRepeatingRequest(request.build(), previewListener, cameraHandler) != null
            }
            if (!success) {
                LoggingService.writeLog(
                    Companion.TAG, "changeAutoExposure : captureRequestBuilder is null",
                    EnumLogLevel.WARN
                )
            }

            // The OK response is sent even when the request could not be applied, so only the
            // warning log shows the failure.
            if (toggle) sendOkCallbackFor(ZmqProtobuf.Request.Kind.LOCK_AE)
            else sendOkCallbackFor(ZmqProtobuf.Request.Kind.UNLOCK_AE)
        }
    }

    /**
     * Locks or unlocks the white balance (true/false)
     */
    override fun changeWhiteBalance(toggle: Boolean) {
        LoggingService.writeLog(Companion.TAG, "changeWhiteBalance(lock=$toggle)", EnumLogLevel.DEBUG)

        safeCameraUpdate {
            var success = false
            captureRequest?.let {
                it.set(CaptureRequest.CONTROL_AWB_LOCK, toggle)
                // Same flow as changeAutoExposure, applied to the AWB lock.
                success = session?.setRepeatingRequest(it.build(), previewListener, cameraHandler) != null
            }
            if (!success) {
                LoggingService.writeLog(
                    Companion.TAG, "changeWhiteBalance : captureRequest is null", EnumLogLevel.WARN
                )
            }

            if (toggle) sendOkCallbackFor(ZmqProtobuf.Request.Kind.LOCK_AWB)
            else sendOkCallbackFor(ZmqProtobuf.Request.Kind.UNLOCK_AWB)
        }
    }

    /**
     * Turns the flash on in "torch" mode
     */
    override fun startFlash() {
        LoggingService.writeLog(Companion.TAG, "startFlash", EnumLogLevel.VERBOSE)
        safeCameraUpdate {

            // The flag is set before the builder is checked, so a request built later still gets
            // torch mode.
            isFlashActivated = true
            captureRequest?.let {
                it.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
                // The warning is also logged when captureRequest exists but session is null,
                // because the let block then yields null.
                session?.setRepeatingRequest(it.build(), previewListener, cameraHandler)
            } ?: LoggingService.writeLog(
                Companion.TAG, "startFlash : captureRequest is null", EnumLogLevel.DEBUG
            )
        }
    }

    /**
     * Turns the flash "off"
     */
    override fun stopFlash() {
        LoggingService.writeLog(Companion.TAG, "stopFlash", EnumLogLevel.VERBOSE)

        safeCameraUpdate {
            // Clearing the flag keeps setFlashIfNeeded from turning the torch back on at the next
            // rebuild.
            isFlashActivated = false
            captureRequest?.let {
                it.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                session?.setRepeatingRequest(it.build(), previewListener, cameraHandler)
            } ?: LoggingService.writeLog(
                Companion.TAG, "stopFlash : captureRequest is null", EnumLogLevel.DEBUG
            )
        }
    }

    /**
     * Stops sending preview frames
     */
    override fun stopPreview() {
        LoggingService.writeLog(Companion.TAG, "stopPreview()", EnumLogLevel.DEBUG)

        // The camera keeps streaming, and onImageAvailable still acquires and closes frames.
        sendPreview = false
    }

    /**
     * Stop of all camera use
     */
    override fun stopCamera() {
        LoggingService.writeLog(Companion.TAG, "stopCamera()", EnumLogLevel.DEBUG)

        stop()
    }

    override fun isStarted(): Boolean = isStarted

    fun stop() {
        // A second call does nothing. If onOpened never ran, nothing is closed and both threads
        // stay alive.
        if (isStarted) {
            isStarted = false
            // Timers are cancelled first so that no TimerTask calls askFocus against a closed
            // session.
            focusTimer?.cancel()
            tryToFocusTimer?.cancel()
            session?.close()
            camera?.close()
            if (::imageReaderPreview.isInitialized) imageReaderPreview.close()
            if (::imageReaderPicture.isInitialized) imageReaderPicture.close()
            // quitSafely lets callbacks that are already queued finish before each looper ends.
            cameraThread.quitSafely()
            imageReaderThread.quitSafely()
        }
    }

    override fun startVideo(videoActionId: Int, withAudio: Boolean, streamingMode: Boolean) {
        LoggingService.writeLog(Companion.TAG, "startVideo(videoActionId:$videoActionId): TS -> " +
        "${TimerTs.getTime()}", EnumLogLevel.DEBUG)

        // These are stored before the muxer is built because getVideoFileName reads videoActionId.
        characteristics?.withAudio = withAudio
        characteristics?.videoActionId = videoActionId

        getCameraView().setMediaMuxer(
            MediaMuxerCaptureWrapper(
                getVideoFileName(), streamingMode, videoActionId
            )
        )
        getCameraView().startRecording()
        isRecording = true
    }

    override fun stopVideo(videoActionId: Int?) {
        LoggingService.writeLog(Companion.TAG, "stopVideo(videoActionId:$videoActionId)", EnumLogLevel.DEBUG)
        // Written even when no recording is active.
        characteristics?.videoActionId = videoActionId
        if (isRecording) {
            LoggingService.writeLog(Companion.TAG, "Stopping video recording...", EnumLogLevel.DEBUG)
            getCameraView().stopRecording()
            isRecording = false
        }
    }

    /**
     * Allows the next preview frame to be sent.
     */
    override fun enableSendNextPreviewFrame() {
        LoggingService.writeLog(Companion.TAG, "Enabling sending next frame.",
            EnumLogLevel.VERBOSE
        )
        // Opens the one-frame gate in onImageAvailable so the next frame that passes the focus
        // test is sent.
        enableSend = true
    }

    /*  Convenience method to spawn a focus request to be processed */
    internal fun askFocus() {
        LoggingService.writeLog(Companion.TAG, "focus asked", EnumLogLevel.DEBUG)
        // Cancels the watchdog so that a stale timeout does not start a second focus cycle.
        tryToFocusTimer?.cancel()
        setFocusState(FocusState.FOCUS_ASKED)
        // With a zone set, checkAndAddFocus adds AF_MODE_AUTO and a cancel trigger. The AF state
        // then returns to inactive, and checkFocus calls doAutofocusZone.
        createCaptureRequest(false)
    }

    /**
     * Triggers a focus on the metering zone and schedules a new focus request if it does not succeed in time.
     */
    @Synchronized
    fun doAutofocusZone() {
        // Marked Synchronized because checkFocus calls it from cameraThread while askFocus can be
        // driven from Timer threads.
        LoggingService.writeLog(Companion.TAG, "doAutofocusZone()", EnumLogLevel.DEBUG)
        focusTimer?.cancel()
        setFocusState(FocusState.FOCUS_STARTED)
        // Watchdog: if no focused state arrives within 1500 ms, askFocus starts the cycle again
        // and logs a focus reset.
        tryToFocusTimer = Timer()
        // safeSchedule absorbs the exception thrown when stop cancels this timer before
        // scheduling.
        safeSchedule { tryToFocusTimer?.schedule(focusTimer(true), 1500) }
        safeCameraUpdate {
            val characteristics = characteristics
            if (characteristics != null && characteristics.isMeteringAreaAFSupported && focusAvailable) {
                val result = captureRequest?.let {
                    // The same rectangle is used for AF and AE regions, so exposure is also
                    // measured over the document zone.
                    it.set(CaptureRequest.CONTROL_AF_REGIONS, arrayOf(meteringRectangle))
                    it.set(CaptureRequest.CONTROL_AE_REGIONS, arrayOf(meteringRectangle))
                    it.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO)
                    it.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
                    // The repeating request is sent with the trigger IDLE, so the start trigger
                    // below is sent in one capture only and not on every frame.
                    session?.setRepeatingRequest(it.build(), previewListener, cameraHandler)
                    it.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
                    session?.capture(it.build(), previewListener, cameraHandler)
                }
                // The result is null when either the builder or the session is missing.
                if (result == null) {
                    LoggingService.writeLog(
                        Companion.TAG, "AutoFocusZone : captureRequest is null", EnumLogLevel.DEBUG
                    )
                }
            } else {
                LoggingService.writeLog(
                    Companion.TAG,
                    "AutoFocusZone : camera have no focus - focusAvailable:$focusAvailable ; " +
                            "meteringAreaSupported:${characteristics?.isMeteringAreaAFSupported}",
                    EnumLogLevel.DEBUG
                )
            }
        }
    }

    /**
     * Called on the repeating path of createCaptureRequest, after the builder has been rebuilt
     * from the template.
     */
    private fun checkAndAddFocus() {
        if (meteringRectangle == null) {
            // no focus by zone, try to set a mode if available
            when {
                // Continuous-video AF is preferred over continuous-picture AF when both are
                // offered.
                characteristics?.afAvailableMode?.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO) == true -> {
                    focusAvailable = checkIfFocusIsUsable()
                    captureRequest?.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
                    )
                    LoggingService.writeLog(
                        Companion.TAG,
                        "autofocus is CONTROL_AF_MODE_CONTINUOUS_VIDEO",
                        EnumLogLevel.DEBUG
                    )
                }
                characteristics?.afAvailableMode?.contains(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE) == true -> {
                    focusAvailable = checkIfFocusIsUsable()
                    captureRequest?.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                    )
                    LoggingService.writeLog(
                        Companion.TAG,
                        "autofocus is CONTROL_AF_MODE_CONTINUOUS_PICTURE",
                        EnumLogLevel.DEBUG
                    )
                }
                else -> {
                    // No continuous AF mode is offered, so frames and pictures no longer wait for
                    // focus.
                    focusAvailable = false
                    LoggingService.writeLog(
                        Companion.TAG,
                        "autofocus not available for this camera",
                        EnumLogLevel.DEBUG
                    )
                }
            }
        } else if (focusState == FocusState.FOCUS_ASKED) {
            captureRequest?.set(
                CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO
            )
            // Cancelling the trigger resets AF to inactive, which is the state isFocusAsked waits
            // for.
            captureRequest?.set(
                CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL
            )
            // Resetting the stored state holds back preview frames until focus reports success
            // again, unless focus is unavailable or ignored.
            lastFocus = CaptureRequest.CONTROL_AF_TRIGGER_IDLE
        }
    }

    /**
     * Check if last focus is ok
     */
    private fun checkFocus(captureResult: CaptureResult) {
        // A result without the AF state counts as 0, which isFocusAsked reads as inactive.
        lastFocus = captureResult.get(CaptureResult.CONTROL_AF_STATE)
            ?: CaptureRequest.CONTROL_AF_TRIGGER_IDLE
        // A picture postponed by takePhoto is taken once, on the first focused result.
        if (waitForPicture && listOf<Int>(
                CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED,
                CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
            ).contains(lastFocus)
        ) {
            waitForPicture = false
            takePicture(false)
        }
        LoggingService.writeLog(Companion.TAG, "Last focus level : $lastFocus",
            EnumLogLevel.VERBOSE
        )
        // Only the first matching branch runs. The order is inactive while asked, then focused
        // while started, then not-focused-locked in any state.
        when {
            isFocusAsked(captureResult) -> {
                LoggingService.writeLog(
                    Companion.TAG, "focus is now inactive",
                    EnumLogLevel.VERBOSE
                )
                //check if we have zone of focus
                if (meteringRectangle != null) {
                    // Without a zone, the asked state stays until something else changes it.
                    doAutofocusZone()
                }
            }
            isFocusStarted(captureResult) -> {
                LoggingService.writeLog(
                    Companion.TAG, "focus ready",
                    EnumLogLevel.VERBOSE
                )
                // Focus succeeded, so the watchdog is cancelled and a refocus is planned instead.
                tryToFocusTimer?.cancel()
                setFocusState(FocusState.FOCUS)
                focusTimer = Timer()
                // focusTimer with parentheses is the TimerTask factory, not the property, so the
                // refocus runs after 1500 ms.
                safeSchedule { focusTimer?.schedule(focusTimer(), 1500) }
            }
            isFocusBlocked(captureResult) -> {
                LoggingService.writeLog(
                    Companion.TAG, "focus blocked",
                    EnumLogLevel.VERBOSE
                )
                // A failed lock restarts the cycle at once, whatever the focus state is.
                askFocus()
            }
        }
    }

    private fun isPortrait(): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Front cameras count as able to focus only at FULL hardware level. Every other facing counts
     * as able.
     */
    private fun checkIfFocusIsUsable(): Boolean {
        if (characteristics?.facing == Facing.FRONT) {
            return characteristics?.hardWareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
        } else {
            return true
        }
    }

    private fun checkFocusForImage(): Boolean {
        // display preview even if focus does not works or if focus must be ignored (autofocus activated enabled)
        if (listOf<Int>(
                CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED,
                CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
            ).contains(lastFocus)
        ) {
            return true
        } else if (!focusAvailable || focusIgnore.mustFocusBeIgnored()) {
            return true
        }
        // While focus is expected but not reached, frames are dropped. onImageAvailable still
        // closes them.
        return false
    }

    private fun isFocusAsked(captureResult: CaptureResult): Boolean {
        // CONTROL_AF_TRIGGER_IDLE has the same value as CONTROL_AF_STATE_INACTIVE, so this test
        // means the AF state is inactive.
        return captureResult.get(CaptureResult.CONTROL_AF_STATE) ==
                CaptureRequest.CONTROL_AF_TRIGGER_IDLE &&
                focusState == FocusState.FOCUS_ASKED
    }

    private fun isFocusStarted(captureResult: CaptureResult): Boolean {
        val focusStatus = captureResult.get(CaptureResult.CONTROL_AF_STATE)
        // A missing AF state never counts as started.
        return focusStatus != null && listOf<Int>(
            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED,
            CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
        ).contains(
            focusStatus
        ) && focusState == FocusState.FOCUS_STARTED
    }

    private fun isFocusBlocked(captureResult: CaptureResult): Boolean {
        // Matches in any focusState.
        return captureResult.get(CaptureResult.CONTROL_AF_STATE) ==
                CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
    }

    /**
     * Opens the camera with the given id.
     */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(
        manager: CameraManager,
        cameraId: String
    ): CameraDevice = suspendCancellableCoroutine { cont ->
        try {
            // Callbacks run on mainThreadHandler. The caller resumes only through onOpened, and
            // every failure path cancels the continuation.
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    cameraCallback.sendCallbackMessage(
                        ZmqProtobuf.CameraResponse.newBuilder()
                            .setOk(true)
                            .setHFov(currentHFov())
                            .build()
                    )
                    // isStarted must be true before doStartCamera continues, because
                    // safeCameraUpdate skips everything until then.
                    isStarted = true
                    cont.resume(device)
                }

                override fun onDisconnected(device: CameraDevice) {
                    LoggingService.writeLog(
                        Companion.TAG, "Camera $cameraId has been disconnected", EnumLogLevel.WARN
                    )
                    device.close()
                    stop()
                    cameraException.onCameraDisconnection()
                    // If the device disconnects after onOpened has resumed, cancel does not affect
                    // the completed suspension, but stop and the exception callback still run.
                    cont.cancel()
                }

                override fun onError(device: CameraDevice, error: Int) {
                    val msg = when (error) {
                        CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Fatal (device)"
                        CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Device policy"
                        CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
                        CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Fatal (service)"
                        CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
                        else -> "Unknown"
                    }
                    // For example, error 2 (ERROR_MAX_CAMERAS_IN_USE) gives "Camera <id> error:
                    // (2) Maximum cameras in use".
                    val exc = RuntimeException("Camera $cameraId error: ($error) $msg")
                    LoggingService.writeLog(Companion.TAG, exc.message!!, EnumLogLevel.ERROR, exc)
                    device.close()
                    stop()
                    cameraException.onCameraError(error)
                    cont.cancel()
                }
            }, mainThreadHandler)
        } catch (e: CameraAccessException) {
            LoggingService.writeLog(
                Companion.TAG, "openCamera: Failed to start camera", EnumLogLevel.ERROR, e
            )
            // Cancelling makes openCamera throw CancellationException in doStartCamera, which ends
            // that coroutine without any further callback.
            cont.cancel()
        } catch (ex: NullPointerException) {
            LoggingService.writeLog(
                Companion.TAG, "openCamera: Failed to access Camera2API -> " +
                        "unsupported by device.", EnumLogLevel.ERROR, ex
            )
            cont.cancel()
        } catch (e: SecurityException) {
            LoggingService.writeLog(
                Companion.TAG, "openCamera: Camera permission is missing", EnumLogLevel.ERROR, e
            )
            // A missing permission is reported to the exception callback as a disconnection.
            cameraException.onCameraDisconnection()
            cont.cancel()
        }
    }

    /**
     * Rebuilds the preview capture request, then either repeats it or runs a one-shot capture.
     */
    @Synchronized
    private fun createCaptureRequest(oneShot: Boolean) {
        // Synchronized because it is called from Main, from cameraThread callbacks, from Timer
        // threads and from the completion handler in takePicture. Nothing runs before isStarted.
        safeCameraUpdate {
            // The builder is replaced each time. Only the two targets, the flash flag and, below,
            // the AF mode are set on it.
            captureRequest = camera?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)?.apply {
                addTarget(viewFinder.surface!!)
                addTarget(imageReaderPreview.surface)

                // Set flash on if activated.
                setFlashIfNeeded(this)
            }

            // The one-shot path is used at start for LIVENESS and once after resetSession. The
            // flag is cleared here so the next rebuild goes back to the repeating path.
            if (oneShot || isCaptureNeeded) {
                isCaptureNeeded = false
                val request = captureRequest!!.build()
                // doOneShotCapture calls createCaptureRequest(false) when the capture completes,
                // which starts the repeating preview.
                doOneShotCapture(request)
            } else {
                // Start camera preview
                checkAndAddFocus()
                // Replaces any repeating request that is running, including ones set by the
                // exposure, white-balance or flash methods.
                session?.setRepeatingRequest(captureRequest!!.build(), previewListener, cameraHandler)
            }
        }
    }

    /**
     * Needs a session and an initialized imageReaderPicture. Otherwise the caller's job is
     * cancelled, or the method throws.
     */
    private suspend fun takePhoto(): StillCaptureResult = suspendCoroutine { cont ->

        if (session != null) {
            if (!listOf<Int>(
                    CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED,
                    CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                ).contains(lastFocus) && focusAvailable && !focusIgnore.mustFocusBeIgnored()
            ) {
                // Returns without resuming. checkFocus clears the flag and calls takePicture again
                // when focus locks.
                waitForPicture = true
                return@suspendCoroutine
            }

            // Flush any images left in the image reader
            @Suppress("ControlFlowWithEmptyBody")
            while (imageReaderPicture.acquireNextImage()?.apply { close() } != null) {
            }

            // Start a new image queue
            val imageQueue = ArrayBlockingQueue<Image>(IMAGE_BUFFER_SIZE)

            // Images are queued on imageReaderThread and taken in the completion handler below.
            imageReaderPicture.setOnImageAvailableListener({ reader ->
                imageQueue.add(reader.acquireNextImage())
            }, imageReaderHandler)

            // Built fresh from TEMPLATE_STILL_CAPTURE with only the JPEG target, so none of the
            // preview builder's flash, focus or lock settings apply to it.
            val captureRequest = session!!.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
                .apply { addTarget(imageReaderPicture.surface) }

            session!!.capture(captureRequest.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    super.onCaptureCompleted(session, request, result)
                    // Runs in the caller's context, so the blocking take() waits off cameraThread
                    // for a JPEG that can arrive after the capture result.
                    lifecycleScope.launch(cont.context) {
                        val image = imageQueue.take()

                        // Stop listening for new images once the first one is received
                        imageReaderPicture.setOnImageAvailableListener(null, null)

                        // flushes the queue and close all its content
                        while (imageQueue.size > 0) {
                            // Extra images are closed so that the reader's two slots are free for
                            // the next picture.
                            imageQueue.take().close()
                        }

                        // The caller then owns the image and closes it through StillCaptureResult.
                        cont.resume(StillCaptureResult(image))
                    }
                }
            }, cameraHandler)
        } else {
            // A CancellationException ends the takePicture job quietly, and its completion handler
            // then restarts the preview.
            cont.resumeWithException(CancellationException("No capture session"))
        }
    }

    private fun logOpenedCamera() {
        // Maps the hardware level to a label used in the remote trace and in the log.
        val hardwareLvl = when (characteristics?.hardWareLevel) {
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "LEVEL_3"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL -> "EXTERNAL"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "FULL"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "LEGACY"
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "LIMITED"
            else -> "UNKNOWN"
        }
        RemoteTrace.trace("Camera 2 API : hardwareLevel=$hardwareLvl!")

        LoggingService.writeLog(
            Companion.TAG,
            "Camera ACTIVATED : cameraID=${characteristics?.cameraID} facing=${characteristics?.facing} -> hardwareLevel=$hardwareLvl",
            EnumLogLevel.DEBUG
        )
    }

    /**
     * Creates a capture session on [device] for the given [targets].
     */
    private suspend fun createCaptureSession(
        device: CameraDevice,
        targets: List<Surface>,
        handler: Handler? = null
    ): CameraCaptureSession = suspendCoroutine { cont ->
        device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                // Resumes doStartCamera with the configured session.
                cont.resume(session)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                val exc = RuntimeException("Camera ${device.id} session configuration failed")
                LoggingService.writeLog(Companion.TAG, "${exc.message}", EnumLogLevel.ERROR, exc)
                // doStartCamera catches this RuntimeException and stops setup, so the session
                // stays unset.
                cont.resumeWithException(exc)
            }
        }, handler)
    }

    /**
     * Runs a single capture of [captureRequest], then logs the sensor values and restarts the preview.
     */
    private fun doOneShotCapture(captureRequest: CaptureRequest) {
        try {
            LoggingService.writeLog(Companion.TAG, "Capturing sample preview for Measurement analysis",
            EnumLogLevel.VERBOSE
            )

            // Reports the sensor values of this single frame and then switches to the repeating
            // preview.
            val previewSessionStateCallback = object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    super.onCaptureCompleted(session, request, result)
                    LoggingService.writeLog(
                        Companion.TAG, "previewSessionStateCallback.onCaptureCompleted ${result.get(
                            CaptureResult.LENS_APERTURE
                        )}", EnumLogLevel.DEBUG
                    )

                    logCharacteristics(result)
                    // Runs on cameraThread. This is the only point where the one-shot path hands
                    // over to the repeating preview.
                    createCaptureRequest(false)
                }
            }


            // With no session nothing is captured, and the callback that would start the repeating
            // preview never runs.
            session?.capture(captureRequest, previewSessionStateCallback, cameraHandler)
        } catch (e: IllegalStateException) {
            LoggingService.writeLog(
                Companion.TAG, "previewSessionStateCallback.onConfigured: IllegalStateException " +
                        "while trying to capture sample preview", EnumLogLevel.INFO, e
            )
        } catch (e: CameraAccessException) {
            LoggingService.writeLog(
                Companion.TAG, "Failed to access camera", EnumLogLevel.ERROR, e
            )
        } catch (e: IllegalArgumentException) {
            LoggingService.writeLog(
                Companion.TAG, "Surface is not ready", EnumLogLevel.INFO, e
            )
        }
    }

    private fun doStartCamera() {
        // Runs on Main because openCamera resumes on mainThreadHandler. Every suspension step
        // below happens in order.
        lifecycleScope.launch(Dispatchers.Main) {
            // Without a camera id, nothing is opened.
            characteristics?.cameraID?.let { cameraID ->
                camera = openCamera(cameraManager, cameraID.toString())
                logOpenedCamera()

                // The YUV preview reader matches the preview size and delivers frames to
                // onImageAvailable on imageReaderThread.
                imageReaderPreview = ImageReader.newInstance(
                    characteristics!!.previewSize!!.width,
                    characteristics!!.previewSize!!.height,
                    ImageFormat.YUV_420_888,
                    IMAGE_BUFFER_SIZE
                ).apply { setOnImageAvailableListener(this@Camera2Service, imageReaderHandler) }

                // The renderer's texture gets the same size as the reader, so both preview outputs
                // match.
                viewFinder.mSurfaceTexture?.setDefaultBufferSize(
                    characteristics!!.previewSize!!.width,
                    characteristics!!.previewSize!!.height
                )

                // Creates list of Surfaces where the camera will output frames
                val targets = ArrayList(listOf(viewFinder.surface!!, imageReaderPreview.surface))

                // Add a still capture Surface only when a picture size is set.
                if (characteristics!!.pictureSize != null) {
                    // The JPEG reader uses the preview size, not pictureSize, which only decides
                    // whether the reader is created.
                    imageReaderPicture = ImageReader.newInstance(
                        characteristics!!.previewSize!!.width, characteristics!!.previewSize!!.height,  ImageFormat.JPEG, IMAGE_BUFFER_SIZE
                    )
                    targets.add(imageReaderPicture.surface)
                }

                // On session failure, setup stops with no preview request. The error has already
                // been logged in onConfigureFailed.
                session = try {
                    createCaptureSession(camera!!, targets, cameraHandler)
                } catch (e: RuntimeException) {
                    return@launch
                }
                // LIVENESS starts with a one-shot capture that reports a measurement before the
                // repeating preview begins.
                createCaptureRequest(documentType == DocumentType.LIVENESS)
            }
        }
    }

    private fun logCharacteristics(result: TotalCaptureResult) {
        // capture camera characteristics
        val iso = result.get(CaptureResult.SENSOR_SENSITIVITY)
        // Converts nanoseconds to seconds, so 33,333,333 ns becomes 0.033333333.
        val exposureDuration = result.get(CaptureResult.SENSOR_EXPOSURE_TIME)?.let {
            it / 1000000000.0
        }
        val aperture = result.get(CaptureResult.LENS_APERTURE)

        LoggingService.writeLog(
            Companion.TAG,
            "logCharacteristics: ISO=$iso, expoDuration=$exposureDuration, aperture=$aperture",
            EnumLogLevel.DEBUG
        )

        // Any missing value is sent as the text "N/A" instead of leaving the field unset.
        val measurement = ZmqProtobuf.Measurement.newBuilder().setSensor(
            ZmqProtobuf.SensorMeasurement.newBuilder()
                .setExposureTime(exposureDuration?.toString() ?: "N/A")
                .setAperture(aperture?.toString() ?: "N/A")
                .setSensitivity(iso?.toString() ?: "N/A")
                .build()
        ).build()

        cameraCallback.sendCallbackMessage(measurement)
    }

    private fun getVideoFileName(): String {
        // The result of mkdir is not checked.
        val outputDir = File(context.filesDir.absolutePath, "idcheckio_temp")
        if (!outputDir.exists()) {
            outputDir.mkdir()
        }
        // For example, videoActionId 7 gives filesDir/idcheckio_temp/7.mp4, and a null id gives
        // liveness.mp4.
        return context.filesDir.absolutePath + "/idcheckio_temp/${characteristics?.videoActionId ?: "liveness"}.mp4"
    }

    private fun safeCameraUpdate(lambda: () -> Unit) {
        try {
            // Before onOpened, or after stop, the update is dropped without any log.
            if (isStarted) {
                lambda.invoke()
            }
        } catch (e: CameraAccessException) {
            LoggingService.writeLog(
                Companion.TAG, "Failed to update capture request", EnumLogLevel.INFO, e
            )
        } catch (e: IllegalStateException) {
            LoggingService.writeLog(
                Companion.TAG, "Session is not active", EnumLogLevel.INFO, e
            )
        } catch (e: IllegalArgumentException) {
            LoggingService.writeLog(
                Companion.TAG, "Surface is not ready", EnumLogLevel.INFO, e
            )
        } catch (se: SecurityException) {
            LoggingService.writeLog(
                Companion.TAG,
                "Camera is used by another process and can't be reused",
                EnumLogLevel.INFO, se
            )
            // A SecurityException is reported to the exception callback as camera disabled. Only
            // these four exception types are caught, and others propagate.
            cameraException.onCameraError(CameraDevice.StateCallback.ERROR_CAMERA_DISABLED)
        }
    }

    private fun sendOkCallbackFor(request: ZmqProtobuf.Request.Kind) {
        // Builds an OK Response for the given request kind and sends it through the callback.
        val response = ZmqProtobuf.Response.newBuilder()
            .setRequest(request)
            .setStatus(ZmqProtobuf.Response.Status.OK)
            .build()
        cameraCallback.sendCallbackMessage(response)
    }

    private fun safeSchedule(lambda: () -> Unit) {
        try {
            // Timer.schedule throws IllegalStateException once the timer has been cancelled, for
            // example by stop between creating the Timer and this call.
            lambda.invoke()
        } catch (ex: IllegalStateException) {
            LoggingService.writeLog(
                Companion.TAG, "Camera is being stopped, timer scheduling will not be executed.", EnumLogLevel.INFO, ex
            )
        }
    }

    private fun setFlashIfNeeded(captureRequest: CaptureRequest.Builder) {
        // Only turns the torch on. When the flag is false, the flash mode is left at the template
        // value.
        if (isFlashActivated) {
            captureRequest.set(
                CaptureRequest.FLASH_MODE,
                CaptureRequest.FLASH_MODE_TORCH
            )
        }
    }

    private fun setFocusState(value: FocusState?) {
        LoggingService.writeLog(
            Companion.TAG,
            "changing from $focusState to $value",
            EnumLogLevel.VERBOSE
        )
        // Every transition passes through here so that it appears in the verbose log.
        focusState = value
    }

    private fun focusTimer(
        focusFailed: Boolean = false,
    ): TimerTask {
        return object : TimerTask() {
            /**
             * Runs on the Timer's own thread. focusFailed only adds a log line, and both kinds of
             * task end in askFocus.
             */
            public override fun run() {
                if (focusFailed) {
                    LoggingService.writeLog(Companion.TAG, "focus reset", EnumLogLevel.DEBUG)
                }
                askFocus()
            }
        }
    }

    override fun resetSession() {
        // The next createCaptureRequest runs a one-shot measurement capture before going back to
        // the repeating preview.
        isCaptureNeeded = true
    }
}
