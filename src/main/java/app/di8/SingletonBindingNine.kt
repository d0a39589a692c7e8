package app.di8

import app.repository.DalraTecRepository
import app.repository.DalraTecRepositoryImpl
import app.store.DalraTecStore

internal object SingletonBindingNine :
        (org.kodein.di.bindings.NoArgBindingDI<Any>) -> DalraTecRepository {
    /**
     * Every invoke builds a new DalraTecRepositoryImpl over the scope's
     * DalraTecStore; any other type fails the as-cast with ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI<Any>): DalraTecRepository =
            DalraTecRepositoryImpl(
            dataSource = scope.Instance(org.kodein.type.generic<DalraTecStore>(),
                null
            ) as app.store.DalraTecStore
        )
}
