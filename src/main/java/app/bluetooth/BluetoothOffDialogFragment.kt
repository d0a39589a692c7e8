package app.bluetooth

import androidx.fragment.app.DialogFragment
import bluetoothoff.BluetoothOffNotifier

/**
 * The Bluetooth-off prompt, which acts as its own store; it tells the user through the notifier.
 */
class BluetoothOffDialogFragment(private val notifier: BluetoothOffNotifier) : DialogFragment(), BluetoothOffStore
