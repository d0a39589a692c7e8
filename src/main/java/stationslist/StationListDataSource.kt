package stationslist

import app.stations.WeldeNia
import arrow.core.Either
import stops.StopSelection

interface StationListDataSource {
    /**
     * getWeldeNia controls whether vehicle groups are requested at all.
     */
    suspend fun getStationsWithWeldeNia(getWeldeNia: Boolean): Either<StopSelection, WeldeNia>
}
