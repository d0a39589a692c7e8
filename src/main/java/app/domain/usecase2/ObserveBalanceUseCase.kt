/*
 * Exposes the tracker's SharedFlow of Location2 values unchanged, so every collector receives the
 * same emissions.
 */
package app.domain.usecase2

import app.location.LocationTracker
import kotlinx.coroutines.flow.SharedFlow
import errors.Location2

/**
 * Observe balance use case.
 */
class ObserveBalanceUseCase(private val repository: LocationTracker) {

    fun observe(): SharedFlow<Location2> {
        return repository.getLocations()
    }
}
