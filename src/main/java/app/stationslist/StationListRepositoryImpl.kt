/*
 * Fulfils the repository by calling StationListDataSource on a chosen dispatcher and converting
 * its reply with toResult2, so callers receive the Result type declared by the interface.
 */
package app.stationslist

import app.stations.WeldeNia
import stationslist.StationListDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2 as Result
import result.toResult2
import stops.StopSelection

internal class StationListRepositoryImpl
    /**
     * ioDispatcher defaults to Dispatchers.IO; passing another, such as a test dispatcher, changes
     * where the data source call runs.
     */
    constructor(
        private val stationListDataSource: StationListDataSource,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ) : StationListRepository {
        override suspend fun getStationsWithWeldeNia(
            getWeldeNia: Boolean
        ): Result<StopSelection, WeldeNia> =
            withContext(ioDispatcher) {
                // Both the data source call and the toResult2 conversion run on ioDispatcher, so
                // this work runs on ioDispatcher rather than the caller's thread.
                stationListDataSource.getStationsWithWeldeNia(getWeldeNia).toResult2()
            }
    }
