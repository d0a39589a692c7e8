/*
 * Holds the Bluetooth status in memory in one MutableStateFlow: setBluetoothStatus overwrites it,
 * and get exposes it read-only.
 */
package app.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import result.Result2
import result.success
import app.mobility.BluetoothStatus

class BluetoothStatusRepositoryImpl() : BluetoothStatusRepository {

    /**
     * Until the first set, reports Bluetooth as on with no permissions required.
     */
    private val bluetoothStatusState = MutableStateFlow(
        BluetoothStatus(
            isEnabled = true,
            arePermissionsRequired = false
        )
    )

    /**
     * Always returns success, carrying the value read back from the flow after the write.
     */
    override fun setBluetoothStatus(bluetoothStatus: BluetoothStatus): Result2<Nothing, BluetoothStatus> {
        bluetoothStatusState.value = bluetoothStatus
        return success(bluetoothStatusState.value)
    }

    /**
     * A read-only view, so callers can observe the status but can change it only through
     * setBluetoothStatus.
     */
    override fun get(): StateFlow<BluetoothStatus> = bluetoothStatusState.asStateFlow()
}
