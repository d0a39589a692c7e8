/*
 * Returns whatever LocationTracker.startTracking returns, adding no logic of its own.
 */
package app.domain.usecase2

import app.location.LocationTracker

/**
 * Expired passes use case.
 */
class ExpiredPassUseCase(private val repository: LocationTracker) {

    fun getExpiredPasses() = repository.startTracking()
}
