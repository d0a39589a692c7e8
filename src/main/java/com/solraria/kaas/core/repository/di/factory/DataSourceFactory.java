/*
 * Supplies the RtcSyncRepository binding. It takes an RtcSyncRepositoryImpl from the injected
 * provider, routes it through the module's provideRtcSyncRepository and checks that it is not
 * null. As a raw Provider, get returns Object.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.RtcSyncRepository;
import com.solraria.kaas.core.repository.data.RtcSyncRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Data Source factory
 */
public final class DataSourceFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<RtcSyncRepositoryImpl> provider;

    private DataSourceFactory(RepositoryModule module, Provider<RtcSyncRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DataSourceFactory create(RepositoryModule module, Provider<RtcSyncRepositoryImpl> provider) {
        return new DataSourceFactory(module, provider);
    }

    /**
     * provideRtcSyncRepository returns its argument unchanged, so the null check applies directly
     * to what the provider gave, and a null throws NullPointerException.
     */
    public final Object get() {
        // The provider is asked for an RtcSyncRepositoryImpl on every call. The module binds it to
        // RtcSyncRepository.
        return Preconditions.checkNotNullFromProvides(this.module.provideRtcSyncRepository(this.provider.get()));
    }
}
