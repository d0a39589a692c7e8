package com.welnolin.idcheckio.sdk.service.camera.camera1

import com.welnolin.idcheckio.sdk.service.camera.AutoFocusService

/** Autofocus over the Camera1 API: continuous while started, reported once on request. */
internal class Camera1AutoFocusService(private val camera1Service: Camera1Service) : AutoFocusService {

    override fun getAutoFocusStatus() {
        camera1Service.focusOnce()
    }

    override fun startAutofocus() {
        camera1Service.setContinuousFocus(true)
    }

    override fun stopAutoFocus() {
        camera1Service.setContinuousFocus(false)
    }
}
