/*
 * Suspending contract that fetches catalog items for a station between two trip dates, returning
 * an Either.
 */
package app.catalog2

import arrow.core.Either
import catalog2.CatalogItem
import java.util.Date

interface CatalogRepository {
    suspend fun getAvailableCatalogItems(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
    ): Either<Any, List<CatalogItem>>
}
