/*
 * Runs camera requests on the thread whose Looper was current at construction and forwards them to
 * a weakly held CameraModule.
 */
package com.welnolin.idcheckio.sdk.service.camera

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Message
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.module.camera.CameraModule
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import java.lang.ref.WeakReference

/**
 * Handles camera operation requests sent as messages.
 */
class CameraHandler(module: CameraModule) : Handler() {
    /**
     * Weak, so pending messages don't keep the module alive; once it is collected, messages are
     * logged and dropped.
     */
    private val mWeakSdk: WeakReference<CameraModule> = WeakReference(module)

    companion object {
        const val TAG = "CameraHandler"
        const val MSG_SET_SURFACE_TEXTURE = 0
    }

    override fun handleMessage(inputMessage: Message) {
        val what = inputMessage.what
        LoggingService.writeLog(
            TAG,
            "CameraHandler [$this]: what=$what",
            EnumLogLevel.DEBUG
        )

        val component = mWeakSdk.get()
        if (component == null) {
            LoggingService.writeLog(
                TAG,
                "handleMessage: component is null",
                EnumLogLevel.WARN
            )
            return
        }

        // obj must be a SurfaceTexture, or the cast throws; any other what throws
        // RuntimeException.
        when (what) {
            MSG_SET_SURFACE_TEXTURE -> component.handleSetSurfaceTexture(
                inputMessage.obj as SurfaceTexture
            )
            else -> throw RuntimeException("unknown msg $what")
        }
    }
}
