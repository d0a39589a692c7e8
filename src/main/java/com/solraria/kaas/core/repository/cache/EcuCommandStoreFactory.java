/*
 * Creates EcuCommandStoreImpl instances from a Provider of RepositoryDatabase. create only wraps
 * the provider. Each get call asks that provider for a database and returns a new store built on
 * it, typed as Object, so this class keeps no instance between calls.
 */
package com.solraria.kaas.core.repository.cache;

import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

public final class EcuCommandStoreFactory implements javax.inject.Provider {

    private final javax.inject.Provider<RepositoryDatabase> databaseProvider;

    private EcuCommandStoreFactory(final javax.inject.Provider<RepositoryDatabase> databaseProvider){
        this.databaseProvider = databaseProvider;
    }

    public static EcuCommandStoreFactory create(
            final javax.inject.Provider<RepositoryDatabase> databaseProvider){
        return new EcuCommandStoreFactory(databaseProvider);
    }

    @Override
    public final Object get() {
        return new EcuCommandStoreImpl(databaseProvider.get());
    }

}
