package com.welnolin.idcheckio.sdk.utils.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.util.TypedValue
import androidx.annotation.DimenRes
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService

// __region__  RESSOURCES__
internal fun Context.getIntDimension(@DimenRes dimensionId : Int) : Int =
    resources.getDimension(dimensionId).toInt()

/**
 * Reads the raw float from the resource with references resolved and no density scaling. This is
 * only meaningful for float-typed dimen values.
 */
internal fun Context.getFloatFromDimen(@DimenRes dimenId: Int) =
    TypedValue().also { resources.getValue(dimenId, it, true) }.float

private const val TAG = "ContextExtension"

/**
 * Get the current applied brightness value (between 0 and 255)
 *
 * @return The current brightness value (-1 if not found)
 */
internal val Context.brightness : Int
    get() {
        // Returns -1 when the setting is missing, so callers must check before scaling.
        try {
            return android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS)
        } catch (exception : android.provider.Settings.SettingNotFoundException) {
            LoggingService.writeLog(TAG, "Context.brightness: erreur de lecture du SCREEN_BRIGHTNESS : ${exception.message}", EnumLogLevel.DEBUG, exception)
        }
        return -1
    }

/**
 * Get the current brightness as a float transforming the byte value to a float one ranging from [0..1]
 *
 * @return the current brightness value as a float ranging from [0..1]
 */
internal val Context.brightnessAsFloat : Float
    get() {
        LoggingService.writeLog(TAG, "Context.brightnessAsFloat: Actual Brightness Settings value = ${brightness}", EnumLogLevel.VERBOSE)
        // Example: 255 gives 1.0 and 128 gives about 0.502. A missing setting (-1) gives about
        // -0.0039, which is outside [0..1].
        return this.brightness / 255f
    }

/**
 * Internal method for retrieving the current brightness mode (automatic or manual wrapper method)
 *
 * @return the current mode applied (-1 if none)
 */
internal val Context.brightnessMode : Int
    get() {
        try {
            // Holds SCREEN_BRIGHTNESS_MODE_AUTOMATIC or SCREEN_BRIGHTNESS_MODE_MANUAL, or -1 if
            // the setting is missing.
            return android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE)
        } catch (exception : android.provider.Settings.SettingNotFoundException) {
            LoggingService.writeLog(TAG, "Context.brightnessMode: erreur de lecture du SCREEN_BRIGHTNESS_MODE : ${exception.message}", EnumLogLevel.DEBUG, exception)
        }
        return -1
    }

/**
 * start activity intent that ask permission to modify the system settings
 */
internal fun Context.allowWritePermission() = startActivity(
    Intent(
        android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
        Uri.parse("package:$packageName")
    )
)

/**
 * Is the app allow to modify the settings system
 */
internal val Context.canWrite: Boolean
    get() = android.provider.Settings.System.canWrite(this)

/**
 * Restores the automatic brightness mode in the system
 */
internal fun Context.restoreAutoBrightness() {
    LoggingService.writeLog(TAG, "Context.restoreAutoBrightness", EnumLogLevel.VERBOSE)
    // Writing system settings requires the permission reported by canWrite. Without it, putInt
    // throws a SecurityException.
    android.provider.Settings.System.putInt(contentResolver,
        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
}

/**
 * Set the current brightness in the system (implicitly set the mode to manual)
 *
 * @param value the brightness value to set (value must range from 0 to 255)
 */
internal fun Context.setBrightness(value: Int) {
    LoggingService.writeLog(TAG, "Context.setBrightness($value)", EnumLogLevel.VERBOSE)
    // The mode is switched to manual before the level is written, so that automatic brightness
    // does not override the value.
    android.provider.Settings.System.putInt(contentResolver,
        android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
    android.provider.Settings.System.putInt(contentResolver,
        android.provider.Settings.System.SCREEN_BRIGHTNESS, value)
}

/**
 * Determine whether the NFC feature is available or not
 * @return true if the NFC feature is available, false otherwise.
 */
internal val Context.isNfcAvailable: Boolean
    get() = NfcAdapter.getDefaultAdapter(this) != null

/**
 * Determine whether the NFC feature is available and enabled.
 * A failing read of the adapter state is retried once.
 * @return true if NFC is available and enabled, false otherwise.
 */
internal val Context.isNfcEnabled: Boolean
    get() {
        // With no adapter, the state is never read and the result is false.
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this) ?: return false
        return try {
            nfcAdapter.isEnabled
        } catch (ex: Exception) {
            // The read is retried exactly once. A second failure is reported as disabled, not
            // thrown.
            try {
                nfcAdapter.isEnabled
            } catch (ex2: Exception) {
                false
            }
        }
    }
