package app.di8

import app.repository.PoiRepository
import app.repository.PoiRepositoryImpl
import app.store.PoiSelectionStore
import app.store.PoisRepository

internal object SingletonBindingFive :
        (hh.d_2) -> PoiRepository {
    /**
     * remoteDataSource comes from app.store.PoisRepository and localDataSource from
     * PoiSelectionStore; both lookups run on each invoke, and either as-cast throws
     * ClassCastException on a mismatched type.
     */
    override fun invoke(scope: hh.d_2): PoiRepository = PoiRepositoryImpl(
            remoteDataSource = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            PoisRepository>(){}.superType),
                    app.store.PoisRepository::class.java
                    ),
                null
            ) as app.store.PoisRepository,
            localDataSource = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            PoiSelectionStore>(){}.superType),
                    app.store.PoiSelectionStore::class.java
                    ),
                null
            ) as app.store.PoiSelectionStore
        )
}
