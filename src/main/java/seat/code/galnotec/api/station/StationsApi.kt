/*
 * Declares station lookups that return already-parsed lists rather than pending calls, so callers
 * block until the result arrives. It covers all stations, stations of one type, stations near a
 * given station and one station's vehicle groups.
 */
package seat.code.galnotec.api.station

import seat.code.galnotec.api.station.model.StationApiModel
import seat.code.galnotec.api.station.model.StationDistanceApiModel
import seat.code.galnotec.api.weldenia.model.VehicleGroupApiModel

interface StationsApi {

    fun getNearStations(stationId: String): List<StationDistanceApiModel>

    fun getStationWeldeNia(stationId: String): List<VehicleGroupApiModel>

    fun getStations(): List<StationApiModel>

    fun getStationsByType(stationType: String): List<StationApiModel>

}
