/*
 * Supplies a StatusRepositoryImpl whose state flow starts at ActivationState.DEACTIVATED; the
 * nullable type argument lets null be set later.
 */
package app.di8

import app.mobility.ActivationState
import app.repository.StatusRepository
import app.repository.StatusRepositoryImpl

internal object SingletonBindingTwo :
        (org.kodein.di.bindings.NoArgBindingDI<Any>) -> StatusRepository {
    /**
     * No lookup is made on the scope.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI<Any>): StatusRepository = StatusRepositoryImpl(
            currentStateFlow =  kotlinx.coroutines.flow.MutableStateFlow<ActivationState?>(ActivationState.DEACTIVATED)
    )
}
