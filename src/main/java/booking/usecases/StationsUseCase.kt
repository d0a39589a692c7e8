package booking.usecases

import booking7.BookingResult
import booking7.Station
import result.Result2 as Result
import repository.StationRepository
import app.mobility.StationType as VehicleType

/**
 * Fetches stations for one vehicle type; the repository result is returned unchanged.
 */
class StationsUseCase(private val dataSource: StationRepository) {
    suspend fun getStations(stationType: VehicleType): Result<BookingResult, List<Station>> {
        return dataSource.getStationsByType(stationType)
    }
}
