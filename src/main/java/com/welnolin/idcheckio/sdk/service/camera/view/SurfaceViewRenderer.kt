package com.welnolin.idcheckio.sdk.service.camera.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.welnolin.idcheckio.sdk.bean.Characteristics
import com.welnolin.idcheckio.sdk.service.camera.CameraHandler
import com.welnolin.idcheckio.sdk.service.camera.ICameraCallback

/**
 * The view that shows the camera preview. Once its texture is available it hands it to the camera
 * module through [handler] (MSG_SET_SURFACE_TEXTURE), and the camera draws into [surface].
 */
@SuppressLint("ViewConstructor")
internal class SurfaceViewRenderer(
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
}
