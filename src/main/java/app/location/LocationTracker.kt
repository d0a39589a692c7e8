/*
 * Contract for fetching a single location, subscribing to a shared stream of updates, and
 * starting, stopping or refreshing tracking, with each result reported as Either.
 */
package app.location

import arrow.core.Either
import kotlinx.coroutines.flow.SharedFlow
import errors.AppError
import errors.Location2

interface LocationTracker {
    suspend fun fetchLocation(): Either<AppError, Location2>

    fun getLocations(): SharedFlow<Location2>

    fun startTracking(): Either<Unit, Unit>

    fun stopTracking(): Either<Unit, Unit>

    fun refresh(): Either<Unit, Unit>
}
