/*
 * Contract for loading stations of a vehicle type and a station's vehicle groups, each with its
 * own failure type.
 */
package app.booking8

import booking7.BookingAction
import booking7.BookingResult
import booking7.Station
import booking7.VehicleGroup
import arrow.core.Either
import app.mobility.VehicleType

interface StationRepository {
    fun getStations(stationType: VehicleType): Either<BookingResult, List<Station>>
    fun getStationWeldeNia(stationId: String): Either<BookingAction, List<VehicleGroup>>
}
