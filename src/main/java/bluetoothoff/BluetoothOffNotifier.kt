package bluetoothoff

import android.content.Context

/**
 * Tells the user that Bluetooth is off; the core view module binds it over the application's
 * context.
 */
class BluetoothOffNotifier(private val context: Context)
