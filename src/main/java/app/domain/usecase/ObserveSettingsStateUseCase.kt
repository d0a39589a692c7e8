package app.domain.usecase

import app.mobility.ActivationState
import app.repository.StatusRepository
import kotlinx.coroutines.flow.StateFlow

class ObserveSettingsStateUseCase(
    private val repository: StatusRepository
) {
    /**
     * Being a StateFlow, it gives new collectors the latest ActivationState at once.
     */
    // The bound flow is seeded with a value and only ever set to non-null ones.
    @Suppress("UNCHECKED_CAST")
    fun getState(): StateFlow<ActivationState> = repository.stateFlow as StateFlow<ActivationState>
}
