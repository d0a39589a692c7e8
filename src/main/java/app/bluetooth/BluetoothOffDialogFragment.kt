package app.bluetooth

import androidx.fragment.app.DialogFragment
import app.di6.AppKodein
import bluetoothoff.BluetoothOffNotifier
import org.kodein.di.instance

/**
 * The Bluetooth-off prompt, which acts as its own store; it tells the user through the notifier.
 */
class BluetoothOffDialogFragment : DialogFragment(), BluetoothOffStore {
    private val notifier: BluetoothOffNotifier by AppKodein.di().instance()
}
