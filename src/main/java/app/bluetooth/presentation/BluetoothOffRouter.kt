package app.bluetooth.presentation

import android.content.Context

/**
 * Where the Bluetooth-off prompt leads, from the application's context.
 */
class BluetoothOffRouter(private val context: Context)
