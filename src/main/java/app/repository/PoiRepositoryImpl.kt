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
    /**
     * Every read fetches remotely; a Right result replaces the local cache, a Left leaves the
     * cache as it was.
     */
    override val pois: Either<AbsentBase, List<Poi>>
        get() = remoteDataSource.pois.apply {
            if (isRight())
                localDataSource.cachePois(value)
        }

    override fun selectPoi(poiId: String) =
        localDataSource.selectPoi(poiId)

    override val poiFlow: StateFlow<Poi>
        get() = localDataSource.poiFlow

    override fun clear() =
        localDataSource.clear()

    override fun getCachedPois() =
        localDataSource.pois
}
