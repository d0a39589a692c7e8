/*
 * Loads catalog items for a trip window and station, resolving an intended use first only when
 * personal booking is allowed. If the intended-use store returns a Left, the result is
 * Left(IntendedUseCatalog) and the remote catalog is never called. Otherwise the intended use, or
 * null, is passed to the remote catalog. On success, only items whose available count is above
 * zero are returned, and a remote Left is passed through unchanged.
 */
package app.catalog2

import app.config.requireFeatures
import app.store.IntendedUseStore
import arrow.core.Either
import catalog.CatalogRepository as CatalogRemoteDataSource
import catalog2.CatalogItem
import catalog2.IntendedUseCatalog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class CatalogRepositoryImpl(
    private val catalogRemoteDataSource: CatalogRemoteDataSource,
    private val intendedUsePreferencesCacheDataSource: IntendedUseStore,
    private val isAllowedPersonalBooking: Boolean = requireFeatures().isAllowedPersonalBooking,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CatalogRepository {
    override suspend fun getAvailableCatalogItems(
        startTrip: Date,
        endTrip: Date,
        stationId: String,
    ): Either<Any, List<CatalogItem>> {
        // The store read and the remote call both run on ioDispatcher, which defaults to
        // Dispatchers.IO and can be replaced through the constructor.
        return withContext(ioDispatcher) {
            val intendedUse =
                if (isAllowedPersonalBooking) {
                    when (val indendedUseResponse = intendedUsePreferencesCacheDataSource.getIntendedUse()) {
                        is Either.Right -> Either.Right(indendedUseResponse.value)
                        is Either.Left -> Either.Left(IntendedUseCatalog)
                    }
                } else {
                    // With personal booking off, the store is not read and null is sent as the
                    // intended use.
                    Either.Right(null)
                }

            when (intendedUse) {
                is Either.Right ->
                    when (
                        val catalogResponse =
                            catalogRemoteDataSource.getCatalog(
                                startTrip = startTrip,
                                endTrip = endTrip,
                                stationId = stationId,
                                intendedUse = intendedUse.value,
                            )
                    ) {
                        is Either.Right -> Either.Right(catalogResponse.value.filter { it.available > 0 })
                        is Either.Left -> catalogResponse
                    }

                is Either.Left -> intendedUse
            }
        }
    }
}
