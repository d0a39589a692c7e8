/*
 * Fetches stations and, when asked, vehicle groups in parallel, combines them into one station
 * list, and logs any non-fatal failure before returning it as Left(StopSelectionEmpty).
 */
package stationslist

import app.stations.WeldeNia
import arrow.core.Either
import arrow.core.nonFatalOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger as Logger2
import seat.code.galnotec.api.station.StationsApi
import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.weldenia.WeldeNiaApi
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel
import seat.code.galnotec.stationslist.data.mapper.toStationList
import seat.code.galnotec.stationslist.data.mapper.toStationModel
import stops.StopSelection
import stops.StopSelection.StopSelectionEmpty

class StationListApiDataSource(
    private val stationsApi: StationsApi,
    private val weldeNiaApi: WeldeNiaApi,
) : StationListDataSource {
    override suspend fun getStationsWithWeldeNia(getWeldeNia: Boolean): Either<StopSelection, WeldeNia> = try {
        val result = coroutineScope {
            // Both requests start before either is awaited, and inside coroutineScope a failure in
            // one cancels the other.
            val stations = async(Dispatchers.Default) { stationsApi.getStations() }
            val weldeNia =
                async(Dispatchers.Default) { if (getWeldeNia) weldeNiaApi.getWeldeNia() else emptyList() }
            // awaitAll keeps argument order, so index 0 holds the stations and index 1 the groups,
            // which the casts below rely on.
            val results = awaitAll(stations, weldeNia)
            @Suppress("UNCHECKED_CAST")
            val stationsList = results[0] as List<StationApiModel>
            @Suppress("UNCHECKED_CAST")
            val weldeNiaList = results[1] as List<VehicleGroupApiModel>
            // Stations for which toStationModel returns null are dropped before the list is built.
            stationsList
                .mapNotNull { station -> station.toStationModel(weldeNiaList) }
                .toStationList()
        }
        Either.Right(result)
    } catch (error: Throwable) {
        // Fatal errors and cancellation are rethrown
        val nonFatal = error.nonFatalOrThrow()
        Logger2.error("Error getting stations: $nonFatal")
        Either.Left(StopSelectionEmpty)
    }
}
