/*
 * Command that logs a debug line and then asks the camera service to turn the flash on.
 */
package com.welnolin.idcheckio.sdk.module.ui.command

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.camera.CameraService
import com.welnolin.idcheckio.sdk.service.log.LoggingService

class StartFlash(private var cameraService: CameraService) : Command {

    override fun execute() {
        LoggingService.writeLog("StartFlash", "Starting flash", EnumLogLevel.DEBUG)
        cameraService.startFlash()
    }
}
