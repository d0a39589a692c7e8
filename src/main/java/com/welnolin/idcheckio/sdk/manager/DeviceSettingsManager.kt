package com.welnolin.idcheckio.sdk.manager

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Enumeration

/**
 * Object to manage some settings about the user's device to check whether it is conform to specifications.
 */
object DeviceSettingsManager {
    /**
     * Method to check if the user has activated the developer parameters in the phone's settings.
     * @param context of the current activity.
     * @return Whether the developer parameters have been activated.
     */
    fun isDeveloperModeActivated(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0

    /**
     * Method to check if the user is using a VPN connection whether it is through TAP, TUN and PPP
     * interfaces.
     * @return `true` if the user is connected via a VPN, `false` on the contrary.
     */
    fun isConnectedToVpn(): Boolean {
        val networkInterfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
        while (networkInterfaces.hasMoreElements()) {
            val networkInterface: NetworkInterface = networkInterfaces.nextElement()
            // Only interfaces that are up and not loopback are considered.
            if (networkInterface.isUp && !networkInterface.isLoopback) {
                val networkName = networkInterface.name
                // Prefix match on the interface name, so "tun0" or "ppp1" match, and the first
                // match returns true.
                if (networkName.startsWith(TUN_INTERFACE_PREFIX) || networkName.startsWith(PPP_INTERFACE_PREFIX) || networkName.startsWith(TAP_INTERFACE_PREFIX)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Method to check if the user is using a network to connect via a proxy.
     * @return `true` if the user is connected via proxy, `false` on the contrary.
     */
    fun isConnectedViaProxy(): Boolean {
        // Only JVM system properties are read; a null or empty host on both counts as no proxy.
        val proxyHostHttp: String? = System.getProperty(HTTP_PROXY)
        val proxyHostHttps: String? = System.getProperty(HTTPS_PROXY)

        return !proxyHostHttp.isNullOrEmpty() || !proxyHostHttps.isNullOrEmpty()
    }


    /**
     * Method to check if the user's system has been rooted. The method checks for the root through
     * the presence of superuser apk, su command and the presence of system files.
     * @param context of the current activity.
     * @return `true` if the system has been rooted, `false` on the contrary.
     */
    fun isRooted(context: Context): Boolean {
        // Short-circuits in this order, so the process spawned by canExecuteSuCommand runs only
        // when no listed package or su file was found.
        return checkForSuperUserAPK(context) || containsSuRootedFiles() || canExecuteSuCommand()
    }

    /**
     * Method to check if the user's phone is an emulator, while comparing its build properties to Android Studio values.
     * @return `true` if the system is an emulator, `false` on the contrary.
     */
    fun isEmulator(): Boolean {
        val modelName = Build.MODEL
        val productName = Build.PRODUCT
        val fingerprint = Build.FINGERPRINT
        val hardware = Build.HARDWARE
        val brand = Build.BRAND
        val deviceName = Build.DEVICE
        val manufacturer = Build.MANUFACTURER

        // Case-sensitive prefix and substring tests; any single match reports an emulator.
        return brand.startsWith("generic")
                || deviceName.startsWith("generic")
                || modelName.contains("google_sdk")
                || modelName.contains("Emulator")
                || modelName.contains("Android SDK built for x86")
                || fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || manufacturer.contains("Genymotion")
                ||  productName.contains("sdk_google")
                || productName.contains("google_sdk")
                || productName.contains("sdk")
                || productName.contains("sdk_x86")
                || productName.contains("vbox86p")
                || productName.contains("emulator")
                || productName.contains("simulator")
    }

    /** Checks through the presence of superuser apk */
    private fun checkForSuperUserAPK(context: Context): Boolean {
        for (foundPath in superUserAPKS) {
            try {
                // getPackageInfo throws NameNotFoundException for an absent package; any one
                // installed package from the list is enough.
                context.packageManager.getPackageInfo(foundPath, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
        }

        return false
    }

    /** Checks if the user's system contains rooter system files. */
    private fun containsSuRootedFiles(): Boolean {
        rootedFilePaths.forEach { path ->
            if (File(path).exists()) {
                // forEach is inline, so this return exits containsSuRootedFiles, not just the
                // lambda.
                return true
            }
        }

        return false
    }

    /** Checks if the user can use the root command */
    private fun canExecuteSuCommand(): Boolean {
        return try {
            // Runs the which binary with "su"; any output line counts as su being available, and
            // any exception, such as a missing which binary, yields false.
            val whichCallProcess = Runtime.getRuntime().exec(arrayOf(SYSTEM_PATH, SUPER_PREFIX))
            try {
                BufferedReader(InputStreamReader(whichCallProcess.inputStream)).use { it.readLine() != null }
            } finally {
                whichCallProcess.destroy()
            }
        } catch (e: Exception) {
            false
        }
    }

    private val superUserAPKS = arrayOf(
        "com.noshufou.android.su",
        "com.koushikdutta.superuser",
        "eu.chainfire.supersu",
        "com.thirdparty.superuser",
        "com.yellowes.su"
    )

    private val rootedFilePaths = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su"
    )

    private const val TUN_INTERFACE_PREFIX = "tun"
    private const val PPP_INTERFACE_PREFIX = "ppp"
    private const val TAP_INTERFACE_PREFIX = "tap"
    /**
     * Absolute path of the which binary run by canExecuteSuCommand.
     */
    private const val SYSTEM_PATH = "/system/xbin/which"
    private const val SUPER_PREFIX = "su"
    private const val HTTP_PROXY = "http.proxyHost"
    private const val HTTPS_PROXY = "https.proxyHost"
}
