/*
 * Declares a setter that returns the stored Bluetooth status and a StateFlow for observing it.
 */
package app.repository

import kotlinx.coroutines.flow.StateFlow
import result.Result2
import app.mobility.BluetoothStatus

interface BluetoothStatusRepository {
    fun setBluetoothStatus(bluetoothStatus: BluetoothStatus): Result2<Nothing, BluetoothStatus>
    fun get(): StateFlow<BluetoothStatus>
}
