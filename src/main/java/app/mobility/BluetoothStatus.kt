package app.mobility

/**
 * Represents the status of the Bluetooth interface.
 */
data class BluetoothStatus(
        val isEnabled: Boolean,
        val arePermissionsRequired: Boolean
)
