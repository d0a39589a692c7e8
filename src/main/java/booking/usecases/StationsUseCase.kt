/*
 * Lists the stations for one vehicle type, moving the repository call to the IO dispatcher and
 * returning its Either of a BookingResult or a station list as is.
 */
package booking.usecases

import booking7.BookingResult
import booking7.Station
import arrow.core.Either
import app.booking8.StationRepository
import app.mobility.VehicleType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationsUseCase(private val dataSource: StationRepository) {
    suspend fun getStations(stationType: VehicleType): Either<BookingResult, List<Station>> {
        return withContext(Dispatchers.IO) { dataSource.getStations(stationType) }
    }
}
