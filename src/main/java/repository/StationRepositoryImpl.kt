/*
 * Implements StationRepository by running each data source call on the injected dispatcher, which
 * is IO by default.
 */
package repository

import app.booking.StationDataSource
import app.mobility.StationType
import booking7.BookingAction
import booking7.BookingResult
import booking7.Station
import booking7.VehicleGroup
import result.Result2 as DataResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationRepositoryImpl(
    private val dataSource: StationDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StationRepository {

    /**
     * The data source method here is getStations, and the station type is passed straight through.
     */
    override suspend fun getStationsByType(stationType: StationType): DataResult<BookingResult, List<Station>> =
        withContext(ioDispatcher) {
            dataSource.getStations(stationType)
        }

    /**
     * Whatever case the result holds, it comes back unchanged once execution returns to the
     * caller's context.
     */
    override suspend fun getStationWeldeNia(stationId: String): DataResult<BookingAction, List<VehicleGroup>> =
        withContext(ioDispatcher) {
            dataSource.getStationWeldeNia(stationId)
        }
}
