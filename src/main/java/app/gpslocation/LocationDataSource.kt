package app.gpslocation

import kotlinx.coroutines.flow.SharedFlow as z_2
import errors.AppError
import errors.Location2 as TrackingLocation
import result.Result2 as Result

/**
 * Most results carry Unit on both sides; only getLastLocation reports an AppError cause.
 */
interface LocationDataSource {
    fun checkAvailability(): Result<Unit, Unit>
    suspend fun getLastLocation(): Result<AppError, TrackingLocation>
    fun observeLocations(): z_2<TrackingLocation>
    fun start(): Result<Unit, Unit>
    fun stop(): Result<Unit, Unit>
}
