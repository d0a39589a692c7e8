package app.trips

import app.catalog2.CatalogRepository
import arrow.core.Either
import catalog2.CatalogItem
import java.util.Date

/** The vehicle groups that can be booked at a station between two dates (the station's catalogue). */
class TripListUseCase(private val catalogRepository: CatalogRepository) {

    suspend fun fetchTrips(startTrip: Date, endTrip: Date, stationId: String): Either<Any, List<CatalogItem>> =
        catalogRepository.getAvailableCatalogItems(startTrip, endTrip, stationId)
}
