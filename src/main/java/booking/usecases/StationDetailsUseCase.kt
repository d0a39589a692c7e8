package booking.usecases

import booking7.BookingAction
import booking7.VehicleGroup
import result.Result2 as Result
import repository.StationRepository

/**
 * Returns the station's vehicle groups exactly as the repository gives them.
 */
class StationDetailsUseCase(private val repository: StationRepository) {
    suspend fun getStationDetails(stationId: String): Result<BookingAction, List<VehicleGroup>> {
        return repository.getStationWeldeNia(stationId)
    }
}
