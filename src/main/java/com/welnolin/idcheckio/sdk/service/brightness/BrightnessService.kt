/*
 * Keeps the activity window at full brightness while started and reports brightness changes as
 * measurements. start() saves the current brightness values, sets isStarted and launches a Timer.
 * Every 500 ms the Timer hops to the UI thread, works out the effective brightness, sends it
 * through msgHandler under module when it differs from the last value sent, then forces the
 * window's screenBrightness to 1. stop() cancels the timer, writes the saved brightness back to
 * the window and clears all state.
 */
package com.welnolin.idcheckio.sdk.service.brightness

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.handler.IMsgHandler
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.idcheckio.sdk.utils.extension.brightness
import com.welnolin.idcheckio.sdk.utils.extension.brightnessAsFloat
import com.welnolin.idcheckio.sdk.utils.extension.brightnessMode
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf
import java.util.Timer
import java.util.TimerTask

/**
 * mContext must resolve to an Activity through getActivity, or every tick does nothing.
 */
internal class BrightnessService(
    val mContext: Context,
    val msgHandler: IMsgHandler,
    val module: String
) {

    companion object {
        private const val TAG = "BrightnessService"
    }

    /**
     * Checked again inside each UI-thread tick, so a tick already posted when stop() ran neither
     * sends nor forces brightness.
     */
    private var isStarted: Boolean = false

    /**
     * Null until the first tick sends, so the first non-null value is always sent.
     */
    private var lastBrightness: Float? = null
    private var previousSettingsBrightness: Int? = null
    private var previousSettingsMode: Int? = null
    private var timer: Timer? = null

    /**
     * Runs before the timer exists, so the saved values predate the first forced brightness of 1.
     */
    private fun backupSettings() {
        previousSettingsBrightness = mContext.brightness
        previousSettingsMode = mContext.brightnessMode
        LoggingService.writeLog(
            TAG, "backupSettings:" +
                    " brightness=$previousSettingsBrightness" +
                    " mode=$previousSettingsMode",
            EnumLogLevel.DEBUG)
    }

    private fun restoreSettings() {
        val brightness = previousSettingsBrightness
        val mode = previousSettingsMode

        LoggingService.writeLog(
            TAG, "restoreSettings :" +
                    " brightness=$brightness" +
                    " mode=$mode",
            EnumLogLevel.DEBUG)

        val activity = mContext.getActivity()
        val attributes: WindowManager.LayoutParams? = activity?.window?.attributes
        // Divides the saved integer by 255: 128 gives about 0.502f; with nothing saved the window
        // gets 1.0f.
        attributes?.screenBrightness = if (previousSettingsBrightness != null) {(previousSettingsBrightness!! / 255.0).toFloat()} else {1.0.toFloat()}
        mContext.getActivity()?.window?.attributes = attributes
    }

    private fun startService() {
        if (isStarted) {
            timer = Timer()
            // No delay, 500 ms period. Trace: the window reads -1, so the context brightness is
            // sent and the window is set to 1. The next tick reads 1.0, sends it once, and later
            // ticks send nothing until the value changes.
            timer!!.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val activity = mContext.getActivity()
                    activity?.runOnUiThread {
                        val window = activity.window
                        val attributes: WindowManager.LayoutParams? = window?.attributes
                        var currentBrightness: Float? = attributes?.screenBrightness

                        if (attributes?.screenBrightness == null) {
                            currentBrightness = mContext.brightnessAsFloat
                            LoggingService.writeLog(
                                TAG, "startService: attributes?.screenBrightness == null (currentBrightness=$currentBrightness)",
                                EnumLogLevel.DEBUG
                            )

                        } else if (currentBrightness!! < 0f) {
                            currentBrightness = mContext.brightnessAsFloat
                            LoggingService.writeLog(
                                TAG, "startService: attributes.screenBrightness < 0f (currentBrightness=$currentBrightness)",
                                EnumLogLevel.DEBUG
                            )
                        } else {
                            LoggingService.writeLog(
                                TAG, "startService: attributes.screenBrightness is ACTIVE (currentBrightness=$currentBrightness)",
                                EnumLogLevel.DEBUG
                            )
                        }

                        if (isStarted) {
                            if (currentBrightness != lastBrightness) {
                                LoggingService.writeLog(
                                    TAG, "startService: Brightness updated, sending new value : $currentBrightness " +
                                            "(lastBrightness=$lastBrightness)",
                                    EnumLogLevel.DEBUG
                                )
                                msgHandler.sendMessage(module, ZmqProtobuf.Measurement.newBuilder().setScreenBrightness(currentBrightness).build())
                                lastBrightness = currentBrightness
                            }

                            attributes?.screenBrightness = 1.toFloat()
                            window?.attributes = attributes
                        }
                    }
                }
            }, 0, 500)
        } else {
            LoggingService.writeLog(
                TAG, "startService: Service is stopped",
                EnumLogLevel.DEBUG
            )
        }
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity appears, else null.
     */
    fun Context?.getActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.getActivity()
        else -> null
    }

    fun start() {
        backupSettings()
        isStarted = true
        startService()
    }

    /**
     * Cancels before restoring so no later tick re-forces 1. Clearing the saved values means a
     * second stop() restores 1.0f.
     */
    fun stop() {
        LoggingService.writeLog(
            TAG, "Stopping brightness service",
            EnumLogLevel.DEBUG
        )

        timer?.cancel()
        timer = null

        restoreSettings()

        isStarted = false
        lastBrightness = null
        previousSettingsMode = null
        previousSettingsBrightness = null
    }

}
