package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.service.camera.camera1.Camera1Service

/** Focuses the Camera1 camera once; does nothing with another camera. */
internal class OneShotFocus(private val camera1Service: Camera1Service?) : Command {
    override fun execute() {
        camera1Service?.focusOnce()
    }
}
