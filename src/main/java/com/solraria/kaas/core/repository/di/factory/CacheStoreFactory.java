/*
 * Supplies the EcuMessageStore binding. An EcuMessageStoreImpl from the injected provider goes
 * through the module's provideCacheStore and a not-null check. As a raw Provider, get returns
 * Object, and instances are built only through create.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.cache.EcuMessageStoreImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Cache Store factory
 */
public final class CacheStoreFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<EcuMessageStoreImpl> provider;

    private CacheStoreFactory(RepositoryModule module, Provider<EcuMessageStoreImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheStoreFactory create(RepositoryModule module, Provider<EcuMessageStoreImpl> provider) {
        return new CacheStoreFactory(module, provider);
    }

    /**
     * The provider is asked for an EcuMessageStoreImpl on every call. The module binds it to
     * EcuMessageStore.
     */
    public final Object get() {
        // No caching happens in this class, so two get calls return whatever two provider calls
        // return. A null from the provider makes checkNotNullFromProvides throw
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(this.module.provideCacheStore(this.provider.get()));
    }
}
