package app.location

import arrow.core.Either as a_2
import kotlinx.coroutines.flow.SharedFlow
import errors.AppError
import errors.Location2

interface LocationTracker {
    /**
     * fetchLocation is the only suspending call. The other methods are ordinary calls.
     */
    suspend fun fetchLocation(): a_2<AppError, Location2>

    fun getLocations(): SharedFlow<Location2>

    fun startTracking(): a_2<Unit, Unit>

    fun stopTracking(): a_2<Unit, Unit>

    fun refresh(): a_2<Unit, Unit>
}
