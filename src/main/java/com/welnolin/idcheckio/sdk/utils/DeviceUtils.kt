package com.welnolin.idcheckio.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.welnolin.idcheckio.gateway.model.request.DeviceCapabilities
import com.welnolin.idcheckio.gateway.model.request.document.buildEmrtdOptions
import com.welnolin.idcheckio.sdk.R
import com.welnolin.idcheckio.sdk.bean.CaptureParams
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.DEBUG
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel.ERROR
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import com.welnolin.protobuf.zmqmarker.ZmqProtobuf.DeviceParameters
import java.io.IOException

/**
 * Lint's hardware-id warning is suppressed because this class reads Build.SERIAL and
 * Settings.Secure.ANDROID_ID.
 */
@SuppressLint("HardwareIds")
class DeviceUtils private constructor() {

    companion object {

        private const val TAG: String = "DeviceUtils"

        const val PLATFORM_ANDROID: String = "Android"

        fun getCpuAbi1(): String {
            return Build.CPU_ABI
        }

        fun getCpuAbi2(): String {
            return Build.CPU_ABI2
        }

        val osVersion: String
            get() = System.getProperty("os.version")

        /**
         * Retrieves the name of the device.
         *
         * @return a String containing the name of the device.
         */
        val deviceName: String
            get() = Build.DEVICE

        /**
         * Obtain information about the device which is used as basic information about the android mobile.
         *
         * @return information about the device.
         */
        val deviceInfo: String
            get() {
                // Each field ends with a newline, so the block reads one "key = value" line per
                // field under the "[device info]" header.
                val strOSVersion = "os version = " + osVersion + "\n"
                val strAVersion = "api level = " + releaseVersion + " : " + sdkVersion + "\n"
                val strManufacturer = "manufacturer = " + manufacturerName + "\n"
                val strDevice = "device = " + deviceName + "\n"
                val strModel = "model = " + modelName + "\n"
                val strProduct = "product = " + productName + "\n"
                val strSerialNumber = "serial number = " + serialNumber + "\n"
                val strUser = "user = " + user + "\n"
                val strCpuAbi = "CPU_ABI = " + getCpuAbi1() + "\n"
                val strCPUAbi2 = "CPU_ABI 2 = " + getCpuAbi2() + "\n"

                return "[device info]\n" +
                    strOSVersion + strAVersion + strManufacturer + strDevice + strModel + strProduct + strSerialNumber + strUser + strCpuAbi + strCPUAbi2
            }

        val manufacturerName: String
            get() = Build.MANUFACTURER

        /**
         * Retrieves the end-user-visible name of the device model.
         *
         * @return a String containing the name of the model.
         */
        val modelName: String
            get() = Build.MODEL

        /**
         * Retrieves the name of the overall product.
         *
         * @return a String containing the name of the product.
         */
        val productName: String
            get() = Build.PRODUCT

        /**
         * Retrieves the hardware serial number.
         *
         * @return a String containing the hardware serial number.
         */
        val serialNumber: String
            get() = Build.SERIAL

        /**
         * Retrieves an unique identifier which characterizes the android device.
         *
         * @param context The android context.
         * @return a String containing an unique identifier.
         */
        fun getIMEI(context: Context): String? {
            // Returns the ANDROID_ID setting; a null from the resolver is passed through to
            // callers.
            return Settings.Secure
                .getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * Obtain the name of the OS version.
         *
         * @return information about the OS version.
         */
        val releaseVersion: String
            get() = Build.VERSION.RELEASE

        /**
         * Retrieves the user of the build.
         *
         * @return a String containing the user of the build.
         */
        val user: String
            get() = Build.USER

        /**
         * Retrieves the API level.
         *
         * @return a String containing the API level.
         */
        val sdkVersion: String
            get() = Build.VERSION.SDK

        /**
         * Read processor architecture from system properties.
         *
         * @return A string containing the processor architecture.
         */
        fun readArch(): String {
            val arch = System.getProperty("os.arch")
            LoggingService.writeLog(
                TAG,
                "Arch : $arch", DEBUG
            )
            // Throws NullPointerException if os.arch is unset; the value is logged first, so a
            // null shows in the debug log before the throw.
            return arch!!
        }

        /**
         * @return Reads processor info from /proc/cpuinfo.
         */
        fun readCPUinfo(): String {
            // Stays empty if the process cannot start or reading fails; the IOException is logged
            // and not rethrown, so callers always get a non-null string.
            var result = ""

            val args = arrayOf("/system/bin/cat", "/proc/cpuinfo")
            var p: Process? = null
            try {
                p = ProcessBuilder(*args).start()
                val inputStream = p.inputStream
                // Reads 1024-byte chunks until read returns -1, appending only the count bytes
                // actually filled on each pass.
                val re = ByteArray(1024)
                val content = StringBuilder()
                var count = inputStream.read(re)
                while (count != -1) {
                    content.append(String(re, 0, count))
                    count = inputStream.read(re)
                }
                result = StringUtils.trimToEmpty(content.toString())
                inputStream.close()
            } catch (ex: IOException) {
                LoggingService.writeLog(
                    TAG,
                    "Error when reading CPU info from /system/bin/cat/proc/cpuinfo.", ERROR, ex
                )
            } finally {
                try {
                    p?.inputStream?.close()
                } catch (ignored: IOException) {
                }
                p?.destroy()
            }

            return result
        }

        /**
         * Returns the basic information about specific environment of the device.
         *
         * @param context The android context.
         * @return The device environment.
         */
        fun getDeviceParameters(context: Context): DeviceParameters.Builder {
            val packageManager = context.packageManager
            val packageInfo =
                packageManager?.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            // Formatted as "versionName (versionCode)", e.g. "2.1 (42)"; null only when
            // packageManager is null.
            val applicationVersion: String? =
                packageInfo?.let { "${it.versionName} (${it.versionCode})" }
            val deviceParameters = DeviceParameters.newBuilder()
                .setPhoneUID(getIMEI(context))
                .setApplicationId(context.applicationContext.packageName)
                .setApplicationVersion(applicationVersion)
                .setPhoneProcessorInfos("${getCpuAbi1()} ${getCpuAbi2()}\n${readCPUinfo()}")
                .setPhoneModel("${manufacturerName} $deviceName $modelName $productName $serialNumber")
                .setPhoneOSVersion("Android $releaseVersion (API $sdkVersion) ($osVersion)")
                .setSdkName(context.resources.getString(R.string.axt_name))
                .setSdkVersion(Idcheckio.sdkVersion)
                .setBuildInformation("")

            // Returned as a builder, not built, so callers can set further fields before build().
            return deviceParameters
        }
    }
}

/**
 * Version here is os.version, the kernel version string, not the Android release.
 */
internal fun buildDeviceCapabilities(captureParams: CaptureParams, context: Context) = DeviceCapabilities(
    deviceModel = DeviceUtils.modelName,
    mobileSdKVersion = Idcheckio.sdkVersion,
    osVersion = DeviceUtils.osVersion,
    emrtdOptions = buildEmrtdOptions(context),
    captureParams = captureParams
)
