/*
 * Supplies the EcuMessageRepository binding. The EcuRepositoryImpl given by the injected provider
 * goes through the module's provideEcuRepository and a not-null check. As a raw Provider, get
 * returns Object, and the module and provider are fixed when create runs.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.data.EcuRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Ecu Repository factory
 */
public final class EcuRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<EcuRepositoryImpl> provider;

    private EcuRepositoryFactory(RepositoryModule module, Provider<EcuRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static EcuRepositoryFactory create(RepositoryModule module, Provider<EcuRepositoryImpl> provider) {
        return new EcuRepositoryFactory(module, provider);
    }

    /**
     * Nothing is stored between calls. A null from the provider makes checkNotNullFromProvides
     * throw NullPointerException.
     */
    public final Object get() {
        // The provider is asked for an EcuRepositoryImpl on every call. provideEcuRepository
        // returns it as EcuMessageRepository.
        return Preconditions.checkNotNullFromProvides(this.module.provideEcuRepository(this.provider.get()));
    }
}
