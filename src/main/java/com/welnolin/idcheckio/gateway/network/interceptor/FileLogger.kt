/*
 * Appends each HTTP log message to the given file after a separator line, then logs the file path;
 * any failure while writing is caught and logged, so logging never breaks the request.
 */
package com.welnolin.idcheckio.gateway.network.interceptor

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File

class FileLogger(private val outFile: File) : HttpLoggingInterceptor.Logger {
    val TAG = "FileLogger"
    override fun log(message: String) {
        try {
            outFile.appendText("\n\n== New Request ==\n")
            outFile.appendText(message)
            LoggingService.writeLog(TAG, "Request intercepted -> ${outFile.absolutePath}", EnumLogLevel.DEBUG)
        } catch (e: Exception) {
            LoggingService.writeLog(
                TAG,
                "Error during request interception",
                EnumLogLevel.ERROR,
                e
            )
        }
    }
}
