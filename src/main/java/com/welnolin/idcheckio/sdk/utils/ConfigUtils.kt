/*
 * Reports SDK and core version data. The SDK version comes from a classpath properties file read
 * once when the object is first used. The core date and version come from SdkApi build info on
 * each call.
 */
package com.welnolin.idcheckio.sdk.utils

import com.welnolin.android.sdkapi.SdkApi
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.DEBUG
import com.welnolin.idcheckio.sdk.service.log.LoggingService.writeLog
import java.io.InputStream
import java.util.Properties

internal object ConfigUtils {
    private const val TAG = "ConfigUtils"
    private const val DATA_SEPARATOR = "::"

    private const val PROPERTIES_FILENAME = "config.properties"
    private const val SDK_KEY = "sdk.version"
    private const val CORE_DATE_KEY = "date"
    private const val CORE_VERSION_KEY = "full_version"
    /**
     * Declared before init, so it already exists when init loads the file into it.
     */
    private val properties = Properties()

    /**
     * This default is kept when the properties file or its sdk.version key is missing.
     */
    var sdkVersion = "8.0.5"

    init {
        val propertiesFile = getResourceAsStream(PROPERTIES_FILENAME)
        if (propertiesFile != null) {
            propertiesFile.use { properties.load(it) }
            sdkVersion = properties.getProperty(SDK_KEY, sdkVersion)
            writeLog(TAG,"Properties loaded successfully -> SDK Version : $sdkVersion", DEBUG)
        }
    }

    private val contextClassLoader get() = Thread.currentThread().contextClassLoader
    private fun getResourceAsStream(resource: String): InputStream? {
        // Tries the thread's context class loader first. The Class fallback resolves the bare name
        // relative to this class's package.
        return contextClassLoader?.getResourceAsStream(resource) ?: ConfigUtils::class.java.getResourceAsStream(resource)
    }

    fun coreDate(): String? {
        val buildInfo = SdkApi.getBuildInfo()
        // Null when the build info has no date entry.
        return buildInfo.get(CORE_DATE_KEY) as String?
    }

    fun coreVersion(): String {
        val buildInfo = SdkApi.getBuildInfo()
        // A missing full_version entry returns an empty string instead of null.
        return buildInfo.get(CORE_VERSION_KEY) as String? ?: ""
    }

}
