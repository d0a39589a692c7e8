/*
 * Loads the vehicle groups of one station on the IO dispatcher and returns the repository's Either
 * of a BookingAction or the group list unchanged.
 */
package booking.usecases

import booking7.BookingAction
import booking7.VehicleGroup
import arrow.core.Either
import app.booking8.StationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationDetailsUseCase(private val repository: StationRepository) {
    suspend fun getStationDetails(stationId: String): Either<BookingAction, List<VehicleGroup>> {
        return withContext(Dispatchers.IO) { repository.getStationWeldeNia(stationId) }
    }
}
