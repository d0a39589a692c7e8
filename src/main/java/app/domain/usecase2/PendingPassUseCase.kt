/*
 * Returns whatever LocationTracker.stopTracking returns, adding no logic of its own.
 */
package app.domain.usecase2

import app.location.LocationTracker

/**
 * Pending passes use case.
 */
class PendingPassUseCase(private val repository: LocationTracker) {

    fun getPendingPasses() = repository.stopTracking()
}
