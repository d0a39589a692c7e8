/*
 * Declares a location source with an availability check, a one-time last location, a shared stream
 * of positions, and start and stop of live updates.
 */
package app.gpslocation

import kotlinx.coroutines.flow.SharedFlow
import errors.AppError
import errors.Location2 as TrackingLocation
import result.Result2 as Result

interface LocationDataSource {
    fun checkAvailability(): Result<Unit, Unit>
    suspend fun getLastLocation(): Result<AppError, TrackingLocation>
    fun observeLocations(): SharedFlow<TrackingLocation>
    fun start(): Result<Unit, Unit>
    fun stop(): Result<Unit, Unit>
}
