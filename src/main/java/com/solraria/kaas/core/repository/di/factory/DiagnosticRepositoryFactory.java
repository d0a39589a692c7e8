/*
 * Supplies the EcuCommandRepository binding by passing a DiagnosticRepositoryImpl from the
 * injected provider through the module's provideDiagnosticRepository and a not-null check. It
 * implements the raw Provider interface, so get returns Object, and create is the only way to
 * build one.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.data.DiagnosticRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Diagnostic Repository factory
 */
public final class DiagnosticRepositoryFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<DiagnosticRepositoryImpl> provider;

    private DiagnosticRepositoryFactory(RepositoryModule module, Provider<DiagnosticRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DiagnosticRepositoryFactory create(RepositoryModule module, Provider<DiagnosticRepositoryImpl> provider) {
        return new DiagnosticRepositoryFactory(module, provider);
    }

    /**
     * provideDiagnosticRepository returns its argument unchanged, so callers receive the
     * provider's own instance. A null from the provider ends in a NullPointerException from
     * checkNotNullFromProvides.
     */
    public final Object get() {
        // The provider is asked for a DiagnosticRepositoryImpl on every call.
        // provideDiagnosticRepository returns it as EcuCommandRepository.
        return Preconditions.checkNotNullFromProvides(this.module.provideDiagnosticRepository(this.provider.get()));
    }
}
