/*
 * Implements StationRepository over StationsApi, catching exceptions from each request and its
 * mapping, logging them, and replacing them with a fixed default failure value.
 */
package app.booking8

import app.mapping5.toJsonType
import app.mapping5.toStation
import app.mapping5.toVehicleGroup
import booking7.BookingAction
import booking7.BookingResult
import booking7.Station
import booking7.VehicleGroup
import logging.Logger
import arrow.core.Either
import seat.code.galnotec.api.station.StationsApi
import app.mobility.VehicleType

class StationRepositoryImpl(
    private val stationsApi: StationsApi,
) : StationRepository {

    override fun getStations(
        stationType: VehicleType,
    ): Either<BookingResult, List<Station>> {
        // Inside map, stationsApi names each returned item, shadowing the field; every item goes
        // through toStation.
        return Either.catch {
            stationsApi.getStationsByType(
                stationType.toJsonType(),
            ).map { stationsApi ->
                stationsApi.toStation()
            }
        }.mapLeft { error ->
            Logger.error("Error getting stations: $error")
            // Any failure, whether in the request or in converting one item, discards the whole
            // list for this single default.
            BookingResult.Default
        }
    }

    override fun getStationWeldeNia(stationId: String): Either<BookingAction, List<VehicleGroup>> {
        return Either.catch {
            stationsApi.getStationWeldeNia(stationId).map { weldeNiaApi ->
                weldeNiaApi.toVehicleGroup()
            }
        }.mapLeft { error ->
            Logger.error("Error getting vehicle groups: $error")
            BookingAction.Default
        }
    }
}
