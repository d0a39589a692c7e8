/*
 * Turns Bluetooth adapter broadcasts into an on/off callback for the single listener it holds.
 * Only STATE_ON and STATE_OFF are forwarded. Transitional states and other actions are ignored,
 * and nothing is delivered until setListener has been called.
 */
package seat.code.emobility.car.sysara.broadcaster

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BluetoothStateReceiver : BroadcastReceiver() {

    private var listener: StateListener? = null

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setListener(listener: StateListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {

        when (intent.action) {

            BluetoothAdapter.ACTION_STATE_CHANGED -> {

                // ERROR is the fallback when the extra is absent, and it matches neither branch
                // below.
                val state = intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )

                when (state) {

                    BluetoothAdapter.STATE_ON  -> listener?.onStateChanged(true)
                    BluetoothAdapter.STATE_OFF -> listener?.onStateChanged(false)
                }
            }
        }
    }

    interface StateListener {
        fun onStateChanged(enabled: Boolean)
    }
}
