package app.domain.usecase2

import app.location.LocationTracker

/**
 * Pass status use case.
 */
class PassStatusUseCase(private val repository: LocationTracker) {

    /**
     * Calls refresh on the tracker and returns its result unchanged.
     */
    fun getPassStatus() = repository.refresh()
}
