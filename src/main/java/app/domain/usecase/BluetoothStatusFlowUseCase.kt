/*
 * Exposes Bluetooth status as the repository's StateFlow through the StateFlowUseCase base, which
 * gets Dispatchers.Default unless another dispatcher is passed.
 */
package app.domain.usecase

import app.mobility.BluetoothStatus
import app.repository.BluetoothStatusRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import usecase.StateFlowUseCase

class BluetoothStatusFlowUseCase(
    private val bluetoothStatusRepository: BluetoothStatusRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : StateFlowUseCase<BluetoothStatus>(defaultDispatcher) {
    /**
     * Returns the repository's flow itself, so collectors see its current value at once.
     */
    override fun getStateFlow(): StateFlow<BluetoothStatus> {
        return bluetoothStatusRepository.get()
    }
}
