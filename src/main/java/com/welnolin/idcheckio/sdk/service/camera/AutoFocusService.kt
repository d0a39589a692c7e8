package com.welnolin.idcheckio.sdk.service.camera

/** Drives the autofocus of a camera that needs it asked for (the Camera1 API). */
interface AutoFocusService {
    fun getAutoFocusStatus()
    fun startAutofocus()
    fun stopAutoFocus()
}
