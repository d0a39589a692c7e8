/*
 * Suspending contract that returns a StopSelection-or-WeldeNia Result, with the getWeldeNia flag
 * passed through.
 */
package app.stationslist

import app.stations.WeldeNia
import result.Result2 as Result
import stops.StopSelection

interface StationListRepository {

    suspend fun getStationsWithWeldeNia(
        getWeldeNia: Boolean
    ): Result<StopSelection, WeldeNia>
}
