/*
 * Fetches points of interest from PoisRepository and stores successful results in
 * PoiSelectionStore, which also holds the selection and its flow.
 */
package app.repository

import arrow.core.Either
import kotlinx.coroutines.flow.StateFlow
import app.store.PoiSelectionStore
import app.store.PoisRepository
import app.mobility.AbsentBase
import app.mobility.Poi

class PoiRepositoryImpl(
    private val remoteDataSource: PoisRepository,
    private val localDataSource: PoiSelectionStore
) : PoiRepository {
    override val pois: Either<AbsentBase, List<Poi>>
        get() = remoteDataSource.getPois().apply {
            // Only a Right replaces the stored list. A Left leaves the earlier list in place and
            // is returned unchanged.
            if (this is Either.Right)
                localDataSource.pois = value
        }

    override fun selectPoi(poiId: String) =
        localDataSource.selectPoi(poiId)

    override val poiFlow: StateFlow<Poi?>
        get() = localDataSource.selectedPoiFlow

    override fun clear() =
        localDataSource.clearSelectedPoi()

    /**
     * Returns what PoiSelectionStore currently holds and makes no remote fetch.
     */
    override fun getCachedPois() =
        localDataSource.pois
}
