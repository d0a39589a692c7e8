/*
 * Supplies the EcuCommandStore binding. It pulls an EcuCommandStoreImpl from the injected
 * provider, hands it to the module's provideCacheManager and checks that the result is not null.
 * Because it implements the raw Provider interface, get returns Object.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.cache.EcuCommandStoreImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Cache Manager factory
 */
public final class CacheManagerFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<EcuCommandStoreImpl> provider;

    private CacheManagerFactory(RepositoryModule module, Provider<EcuCommandStoreImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheManagerFactory create(RepositoryModule module, Provider<EcuCommandStoreImpl> provider) {
        return new CacheManagerFactory(module, provider);
    }

    /**
     * The provider is asked for an EcuCommandStoreImpl on every call. The module binds it to
     * EcuCommandStore.
     */
    public final Object get() {
        // provideCacheManager returns its argument unchanged, so if the provider yields null,
        // checkNotNullFromProvides throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(this.module.provideCacheManager(this.provider.get()));
    }
}
