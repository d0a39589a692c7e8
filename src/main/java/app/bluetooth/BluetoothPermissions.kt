/*
 * Reports whether the app holds the Bluetooth permissions required on the running Android version
 * and whether the adapter is switched on. Both checks read current state on every call.
 */
package app.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.permission.PermissionHelper

class BluetoothPermissions(
    private val adapter: BluetoothAdapter?,
    private val permissionCheckerWrapper: PermissionHelper,
    private val context: Context
) {

    fun hasPermissions(): Boolean {
        // Android 12 (API 31, S) and later use the separate scan, connect and advertise
        // permissions. Older versions use the legacy pair.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE
                )
            } else {
                listOf(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN
                )
            }

        // Every listed permission must be granted. A single denial makes the result false.
        return permissions
            .map { permissionCheckerWrapper.checkPermission(context, it) }
            .all { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * A null adapter counts as disabled.
     */
    fun isEnabled() = adapter?.isEnabled ?: false
}
