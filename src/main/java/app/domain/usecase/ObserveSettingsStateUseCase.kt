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
    fun getState(): StateFlow<ActivationState> = repository.getStateFlow()
}
