/*
 * Exposes the running device's Android API level, read afresh on each access.
 */
package device

import android.os.Build

class DeviceInfo {
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
}
