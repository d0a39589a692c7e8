/*
 * Checks that throw when the advertising or connection permission is missing.
 */
package ble.peripheral

internal interface PermissionChecker {
    fun checkAdvertisePermission()
    fun checkConnectPermission()
}
