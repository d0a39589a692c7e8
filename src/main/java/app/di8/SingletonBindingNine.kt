package app.di8

import app.repository.DalraTecRepository
import app.repository.DalraTecRepositoryImpl
import app.store.DalraTecStore

internal object SingletonBindingNine :
        (hh.d_2) -> DalraTecRepository {
    /**
     * Every invoke builds a new DalraTecRepositoryImpl over the scope's
     * DalraTecStore; any other type fails the as-cast with ClassCastException.
     */
    override fun invoke(scope: hh.d_2): DalraTecRepository =
            DalraTecRepositoryImpl(
            dalraTecStore = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            DalraTecStore>(){}.superType),
                    app.store.DalraTecStore::class.java
                    ),
                null
            ) as app.store.DalraTecStore
        )
}
