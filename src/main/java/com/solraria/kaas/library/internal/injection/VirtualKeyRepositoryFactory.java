/*
 * Provider for the virtual key repository: on each get it resolves the RepositoryFactory and has
 * AppModule read the repository from it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.VirtualKeyRepository;

public final class VirtualKeyRepositoryFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RepositoryFactory> providerProvider;

    private VirtualKeyRepositoryFactory(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static VirtualKeyRepositoryFactory create(AppModule module,
                                                     javax.inject.Provider<RepositoryFactory> providerProvider) {
        return new VirtualKeyRepositoryFactory(module, providerProvider);
    }

    @Override
    public VirtualKeyRepository get() {
        // Resolving the factory provider first means init has run on the shared instance before
        // the repository is fetched; a null repository throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideVirtualKeyRepository(providerProvider.get()));
    }

}
