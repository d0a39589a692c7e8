package com.solraria.kaas.core.repository.cache;

import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

/**
 * Each get() builds a new VirtualKeyStoreImpl from whatever database the given provider returns.
 * Nothing is cached here.
 */
public final class VirtualKeyStoreFactory implements se.c_2 {

    private final se.c_2<RepositoryDatabase> databaseProvider;

    private VirtualKeyStoreFactory(final se.c_2<RepositoryDatabase> databaseProvider){
        this.databaseProvider = databaseProvider;
    }

    public static VirtualKeyStoreFactory create(
            final se.c_2<RepositoryDatabase> databaseProvider){
        return new VirtualKeyStoreFactory(databaseProvider);
    }

    @Override
    public final Object get() {
        return new VirtualKeyStoreImpl(databaseProvider.get());
    }

}
