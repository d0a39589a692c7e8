/*
 * Declares how to fetch catalog items for a station, trip window and optional intended use.
 */
package catalog

import arrow.core.Either
import catalog2.CatalogItem
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import java.util.Date

interface CatalogRepository {
    fun getCatalog(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
        intendedUse: IntendedUseApiModel?
    ): Either<Any, List<CatalogItem>>
}
