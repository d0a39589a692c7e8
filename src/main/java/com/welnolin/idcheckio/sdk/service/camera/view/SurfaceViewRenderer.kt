package com.welnolin.idcheckio.sdk.service.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.service.camera.CameraHandler
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback
import com.welnolin.idcheckio.sdk.service.video.MediaMuxerCaptureWrapper
import com.welnolin.idcheckio.sdk.task.SendVideoTask

/**
 * The view that shows the camera preview. Once its texture is available it hands it to the camera
 * module through [handler] (MSG_SET_SURFACE_TEXTURE), and the camera draws into [surface].
 *
 * Recording is a plain stand-in: no frames are encoded, so when a recording stops, the video task
 * finds no file and sends nothing.
 */
@SuppressLint("ViewConstructor")
class SurfaceViewRenderer(
    context: Context,
    private val handler: CameraHandler,
    private val characteristics: Characteristics,
    private val cameraCallback: ICameraCallback,
    private val isPortrait: Boolean
) : TextureView(context), TextureView.SurfaceTextureListener, SurfaceTexture.OnFrameAvailableListener {

    var mSurfaceTexture: SurfaceTexture? = null
        private set
    var surface: Surface? = null
        private set

    init {
        surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
        mSurfaceTexture = st
        surface = Surface(st)
        handler.sendMessage(handler.obtainMessage(CameraHandler.MSG_SET_SURFACE_TEXTURE, st))
    }

    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        surface?.release()
        surface = null
        mSurfaceTexture = null
        return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) {}

    override fun onFrameAvailable(st: SurfaceTexture) {
        invalidate()
    }

    private var mediaMuxer: MediaMuxerCaptureWrapper? = null

    fun setMediaMuxer(muxer: MediaMuxerCaptureWrapper) {
        mediaMuxer = muxer
    }

    fun startRecording() {}

    fun stopRecording() {
        mediaMuxer?.let { SendVideoTask(cameraCallback, it.videoActionId).start(it.fileName) }
        mediaMuxer = null
    }
}
