package app.di8

import app.repository.DalraTecRepository
import app.repository.DalraTecRepositoryImpl
import app.store.DalraTecStore

internal object SingletonBindingNine :
        (org.kodein.di.bindings.NoArgBindingDI) -> DalraTecRepository {
    /**
     * Every invoke builds a new DalraTecRepositoryImpl over the scope's
     * DalraTecStore; any other type fails the as-cast with ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): DalraTecRepository =
            DalraTecRepositoryImpl(
            dalraTecStore = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            DalraTecStore>(){}.superType),
                    app.store.DalraTecStore::class.java
                    ),
                null
            ) as app.store.DalraTecStore
        )
}
