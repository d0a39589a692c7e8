package app.di8

import app.mobility.ActivationState
import app.repository.StatusRepository
import app.repository.StatusRepositoryImpl

internal object SingletonBindingTwo :
        (hh.d_2) -> StatusRepository {
    /**
     * lockStatus always starts at ActivationState.DEACTIVATED; nothing is read from the scope.
     */
    override fun invoke(scope: hh.d_2): StatusRepository = StatusRepositoryImpl(
            lockStatus =  bg.L_2.a(ActivationState.DEACTIVATED)
    )
}
