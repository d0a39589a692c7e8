/*
 * Pairs each app-level permission with the Android manifest permission string it stands for, held
 * in systemPermission. Fine and coarse location are separate entries.
 */
package app.permission2

enum class AppPermission(val systemPermission: String) {
    LOCATION_FINE(android.Manifest.permission.ACCESS_FINE_LOCATION),
    LOCATION_COARSE(android.Manifest.permission.ACCESS_COARSE_LOCATION),
    READ_STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE),
    CAMERA_ACCESS(android.Manifest.permission.CAMERA),
    BLUETOOTH_DEVICE_SCAN(android.Manifest.permission.BLUETOOTH_SCAN),
    NOTIFICATION(android.Manifest.permission.POST_NOTIFICATIONS)
}
