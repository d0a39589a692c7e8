/*
 * Supplies the VirtualKeyStore binding by passing a VirtualKeyStoreImpl from the injected provider
 * through the module's provideCacheProvider. It implements the raw Provider interface, so get
 * returns Object. The module and provider are fixed when create runs.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.cache.VirtualKeyStoreImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Cache Provider factory
 */
public final class CacheProviderFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<VirtualKeyStoreImpl> provider;

    private CacheProviderFactory(RepositoryModule module, Provider<VirtualKeyStoreImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheProviderFactory create(RepositoryModule module, Provider<VirtualKeyStoreImpl> provider) {
        return new CacheProviderFactory(module, provider);
    }

    /**
     * provideCacheProvider returns its argument as is, so a null from the provider surfaces here
     * as a NullPointerException from checkNotNullFromProvides.
     */
    public final Object get() {
        // The provider is asked for a VirtualKeyStoreImpl on every call. The module binds it to
        // VirtualKeyStore.
        return Preconditions.checkNotNullFromProvides(this.module.provideCacheProvider(this.provider.get()));
    }
}
