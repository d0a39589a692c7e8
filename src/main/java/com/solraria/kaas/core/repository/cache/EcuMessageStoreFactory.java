/*
 * Creates EcuMessageStoreImpl instances from a Provider of RepositoryDatabase. create only wraps
 * the provider. Each get call asks that provider for a database and returns a new store built on
 * it, typed as Object, so no instance is kept between calls.
 */
package com.solraria.kaas.core.repository.cache;

import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

public final class EcuMessageStoreFactory implements javax.inject.Provider {

    private final javax.inject.Provider<RepositoryDatabase> databaseProvider;

    private EcuMessageStoreFactory(final javax.inject.Provider<RepositoryDatabase> databaseProvider){
        this.databaseProvider = databaseProvider;
    }

    public static EcuMessageStoreFactory create(
            final javax.inject.Provider<RepositoryDatabase> databaseProvider){
        return new EcuMessageStoreFactory(databaseProvider);
    }

    @Override
    public final Object get() {
        return new EcuMessageStoreImpl(databaseProvider.get());
    }

}
