package app.di8

import app.repository.PoiRepository
import app.repository.PoiRepositoryImpl
import app.store.PoiSelectionStore
import app.store.PoisRepository

internal object SingletonBindingFive :
        (org.kodein.di.bindings.NoArgBindingDI) -> PoiRepository {
    /**
     * remoteDataSource comes from app.store.PoisRepository and localDataSource from
     * PoiSelectionStore; both lookups run on each invoke, and either as-cast throws
     * ClassCastException on a mismatched type.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): PoiRepository = PoiRepositoryImpl(
            remoteDataSource = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            PoisRepository>(){}.superType),
                    app.store.PoisRepository::class.java
                    ),
                null
            ) as app.store.PoisRepository,
            localDataSource = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            PoiSelectionStore>(){}.superType),
                    app.store.PoiSelectionStore::class.java
                    ),
                null
            ) as app.store.PoiSelectionStore
        )
}
