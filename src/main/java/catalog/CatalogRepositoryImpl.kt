/*
 * Fetches the catalog from the API and converts each entry into a catalog item, so the caller gets
 * either that list or one fixed error value.
 */
package catalog

import arrow.core.Either
import catalog2.CatalogError
import catalog2.CatalogItem
import app.catalog.toCatalogItem
import seat.code.galnotec.api.catalog.CatalogApi
import seat.code.galnotec.api.intendeduse.IntendedUseApiModel
import java.util.Date

class CatalogRepositoryImpl(private val api: CatalogApi) : CatalogRepository {
    override fun getCatalog(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
        intendedUse: IntendedUseApiModel?
    ): Either<Any, List<CatalogItem>> {
        // Either.catch wraps failures from both the API call and the per-entry conversion, and
        // mapLeft then replaces the caught exception with CatalogError, so its cause is not kept.
        return Either.catch {
            val catalog = api.getCatalog(startTrip, endTrip, stationId, intendedUse)
            catalog.map { it.toCatalogItem() }
        }.mapLeft { CatalogError }
    }
}
