/*
 * Supplies the VirtualKeyRepository binding by passing a VirtualKeyRepositoryImpl from the
 * injected provider through the module's provideRemoteDataSource and a not-null check. As a raw
 * Provider, get returns Object, and create is the only way to build the factory.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.VirtualKeyRepository;
import com.solraria.kaas.core.repository.data.VirtualKeyRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Remote Data Source factory
 */
public final class RemoteDataSourceFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<VirtualKeyRepositoryImpl> provider;

    private RemoteDataSourceFactory(RepositoryModule module, Provider<VirtualKeyRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RemoteDataSourceFactory create(RepositoryModule module, Provider<VirtualKeyRepositoryImpl> provider) {
        return new RemoteDataSourceFactory(module, provider);
    }

    /**
     * provideRemoteDataSource hands back its argument unchanged, so a null from the provider ends
     * in a NullPointerException from checkNotNullFromProvides.
     */
    public final Object get() {
        // The provider is asked for a VirtualKeyRepositoryImpl on every call.
        // provideRemoteDataSource returns it as VirtualKeyRepository.
        return Preconditions.checkNotNullFromProvides(this.module.provideRemoteDataSource(this.provider.get()));
    }
}
