/*
 * Provider for the RepositoryFactoryBuilder. It resolves the CertificatePinner first and passes it
 * to AppModule, which adds the timeout, the pinner and, in debug builds, body logging.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.CertificatePinner;
import com.solraria.kaas.core.repository.RepositoryFactory.RepositoryFactoryBuilder;

public final class RepositoryConfigFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<CertificatePinner> providerProvider;

    private RepositoryConfigFactory(AppModule module, javax.inject.Provider<CertificatePinner> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RepositoryConfigFactory create(AppModule module, javax.inject.Provider<CertificatePinner> providerProvider) {
        return new RepositoryConfigFactory(module, providerProvider);
    }

    @Override
    public RepositoryFactoryBuilder get() {
        // Nothing is cached here; each call makes the module create a new builder around the
        // pinner it is given.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRepositoryConfig(providerProvider.get()));
    }

}
