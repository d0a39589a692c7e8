/*
 * Provider for the ECU message repository: on each get it resolves the RepositoryFactory and has
 * AppModule read the repository from it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.EcuMessageRepository;
import com.solraria.kaas.core.repository.RepositoryFactory;

public final class EcuMessageRepositoryFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RepositoryFactory> providerProvider;

    private EcuMessageRepositoryFactory(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static EcuMessageRepositoryFactory create(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        return new EcuMessageRepositoryFactory(module, providerProvider);
    }

    @Override
    public EcuMessageRepository get() {
        // Resolving the factory provider first means init has run before the repository is
        // fetched; a null repository throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEcuMessageRepository(providerProvider.get()));
    }

}
