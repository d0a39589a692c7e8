/*
 * Fetches once through LocationTracker.fetchLocation, suspending while it runs.
 */
package app.domain.usecase2

import app.location.LocationTracker

/**
 * Balance use case.
 */
class BalanceUseCase(private val repository: LocationTracker) {

    suspend fun getBalance() = repository.fetchLocation()
}
