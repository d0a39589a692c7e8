package com.solraria.kaas.core.repository.cache;

import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

/**
 * Each get() builds a new EcuCommandStoreImpl from whatever database the given provider returns.
 * Nothing is cached here.
 */
public final class EcuCommandStoreFactory implements se.c_2 {

    private final se.c_2<RepositoryDatabase> databaseProvider;

    private EcuCommandStoreFactory(final se.c_2<RepositoryDatabase> databaseProvider){
        this.databaseProvider = databaseProvider;
    }

    public static EcuCommandStoreFactory create(
            final se.c_2<RepositoryDatabase> databaseProvider){
        return new EcuCommandStoreFactory(databaseProvider);
    }

    @Override
    public final Object get() {
        return new EcuCommandStoreImpl(databaseProvider.get());
    }

}
