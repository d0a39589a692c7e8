package com.welnolin.idcheckio.sdk.module.ui

import com.welnolin.idcheckio.sdk.service.camera.view.SurfaceViewRenderer

/** Told when the camera preview view is ready to be shown. */
interface IPreviewReadyListener {
    fun onCameraReady(cameraView: SurfaceViewRenderer)
}
