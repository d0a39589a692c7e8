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
        // The bound flow is seeded with a value and only ever set to non-null ones.
        @Suppress("UNCHECKED_CAST")
        return repository.stateFlow as StateFlow<NullableBase>
    }
}
