/*
 * Provider for the ECU command repository: on each get it resolves the RepositoryFactory and has
 * AppModule read the repository from it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.EcuCommandRepository;
import com.solraria.kaas.core.repository.RepositoryFactory;

public final class EcuCommandRepositoryFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RepositoryFactory> providerProvider;

    private EcuCommandRepositoryFactory(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static EcuCommandRepositoryFactory create(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        return new EcuCommandRepositoryFactory(module, providerProvider);
    }

    @Override
    public EcuCommandRepository get() {
        // Resolving the factory provider first means init has run before the repository is
        // fetched; a null repository throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEcuCommandRepository(providerProvider.get()));
    }

}
