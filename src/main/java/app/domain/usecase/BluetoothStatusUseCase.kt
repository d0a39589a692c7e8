/*
 * Stores whether Bluetooth is enabled and whether permissions are required, through the
 * repository, as a DataUseCase running on a dispatcher that defaults to Dispatchers.Default.
 */
package app.domain.usecase

import app.mobility.BluetoothStatus
import app.repository.BluetoothStatusRepository
import app.state2.Pending
import result.Result2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import usecase.DataUseCase

public class BluetoothStatusUseCase(
    private val bluetoothStatusRepository: BluetoothStatusRepository,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : DataUseCase<
        BluetoothStatusUseCase.Params,
        Pending,
        BluetoothStatus,>(defaultDispatcher) {
    /**
     * Every repository failure becomes Pending.Waiting, so callers never see the original error;
     * success passes through.
     */
    override suspend fun execute(params: Params): Result2<Pending, BluetoothStatus> {
        // Builds a new BluetoothStatus from Params, so the repository receives exactly the two
        // flags the caller set.
        return bluetoothStatusRepository
            .setBluetoothStatus(
                BluetoothStatus(
                    isEnabled = params.isEnabled,
                    arePermissionsRequired = params.arePermissionsRequired,
                ),
            ).mapError { Pending.Waiting }
    }

    /**
     * Calling Params() with no arguments stores isEnabled true and arePermissionsRequired false.
     */
    public data class Params(
        val isEnabled: Boolean = true,
        val arePermissionsRequired: Boolean = false,
    ) : DataUseCase.Params()
}
