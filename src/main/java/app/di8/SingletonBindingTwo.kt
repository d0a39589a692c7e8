package app.di8

import app.mobility.ActivationState
import app.repository.StatusRepository
import app.repository.StatusRepositoryImpl

internal object SingletonBindingTwo :
        (org.kodein.di.bindings.NoArgBindingDI) -> StatusRepository {
    /**
     * lockStatus always starts at ActivationState.DEACTIVATED; nothing is read from the scope.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): StatusRepository = StatusRepositoryImpl(
            lockStatus =  kotlinx.coroutines.flow.MutableStateFlow(ActivationState.DEACTIVATED)
    )
}
