package app.domain.usecase

import app.mobility.NullableBase
import app.repository.DriverMainStateRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import usecase.StateFlowUseCase

/**
 * The dispatcher defaults to Dispatchers.Default and is only handed to StateFlowUseCase.
 */
class ObserveVehicleStateUseCase(
    private val repository: DriverMainStateRepository,
    coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) : StateFlowUseCase<NullableBase>(coroutineDispatcher) {

    override fun getStateFlow(): StateFlow<NullableBase> {
        return repository.getStateFlow()
    }
}
