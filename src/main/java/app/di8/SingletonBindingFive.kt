/*
 * Assembles a PoiRepositoryImpl for Kodein from two untagged bindings: PoisRepository as the
 * remote source and PoiSelectionStore as the local one.
 */
package app.di8

import app.repository.PoiRepository
import app.repository.PoiRepositoryImpl
import app.store.PoiSelectionStore
import app.store.PoisRepository

internal object SingletonBindingFive :
        (org.kodein.di.bindings.NoArgBindingDI<Any>) -> PoiRepository {
    /**
     * Lookups go straight through scope.Instance with generic() tokens. A wrong type fails its
     * as-cast with ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI<Any>): PoiRepository = PoiRepositoryImpl(
            remoteDataSource = scope.Instance(org.kodein.type.generic<PoisRepository>(),
                null
            ) as app.store.PoisRepository,
            localDataSource = scope.Instance(org.kodein.type.generic<PoiSelectionStore>(),
                null
            ) as app.store.PoiSelectionStore
        )
}
