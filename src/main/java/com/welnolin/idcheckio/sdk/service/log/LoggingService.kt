/*
 * Forwards SDK log messages to android.util.Log under one process-wide switch, isLogDisable, which
 * silences every level when it is true.
 */
package com.welnolin.idcheckio.sdk.service.log

import android.util.Log
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel

object LoggingService {
    var isLogDisable: Boolean = false
        set(value) {
            field = value
        }

    @JvmStatic
    @JvmOverloads
    fun writeLog(logTag: String, message: String, logLevel: EnumLogLevel, exception: Exception? = null) {

        if (!isLogDisable) {
            when (logLevel) {
                EnumLogLevel.ERROR -> Log.e(logTag, message, exception)
                EnumLogLevel.WARN -> Log.w(logTag, message, exception)
                EnumLogLevel.INFO -> Log.i(logTag, message, exception)
                // VERBOSE and DEBUG are dropped even while logging is enabled, so only ERROR, WARN
                // and INFO reach logcat.
                EnumLogLevel.VERBOSE -> Unit
                EnumLogLevel.DEBUG -> Unit
            }
        }
    }
}
