/*
 * Checks the Bluetooth runtime permissions the adapter needs and throws the matching
 * PermissionError when one is missing. The check applies only from API level S on, where
 * BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT are runtime permissions. On older versions both
 * methods return without checking anything.
 */
package ble.peripheral

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.selralin.keyless.socket.PermissionError

internal class AndroidPermissionChecker(private val context: Context) : PermissionChecker {

    private val isBluetoothPermissionModelRequired: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    override fun checkAdvertisePermission() {
        if (isBluetoothPermissionModelRequired &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            throw PermissionError.AdvertisePermissionNotGranted
        }
    }

    override fun checkConnectPermission() {
        if (isBluetoothPermissionModelRequired &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            throw PermissionError.ConnectPermissionNotGranted
        }
    }
}
