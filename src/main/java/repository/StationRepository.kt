/*
 * Declares suspending station access: listing stations of a given type, and loading the vehicle
 * groups for one station id.
 */
package repository

import app.mobility.StationType
import booking7.BookingAction
import booking7.BookingResult
import booking7.Station
import booking7.VehicleGroup
import result.Result2 as DataResult

interface StationRepository {
    suspend fun getStationsByType(stationType: StationType): DataResult<BookingResult, List<Station>>
    suspend fun getStationWeldeNia(stationId: String,): DataResult<BookingAction, List<VehicleGroup>>
}
