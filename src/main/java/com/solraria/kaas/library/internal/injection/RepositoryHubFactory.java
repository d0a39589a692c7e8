/*
 * Provider for the shared RepositoryFactory. It resolves the configured builder and has AppModule
 * initialise RepositoryFactory.INSTANCE with it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.RepositoryFactory.RepositoryFactoryBuilder;

public final class RepositoryHubFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RepositoryFactoryBuilder> providerProvider;

    private RepositoryHubFactory(AppModule module, javax.inject.Provider<RepositoryFactoryBuilder> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RepositoryHubFactory create(AppModule module, javax.inject.Provider<RepositoryFactoryBuilder> providerProvider) {
        return new RepositoryHubFactory(module, providerProvider);
    }

    @Override
    public RepositoryFactory get() {
        // Each get re-runs init on the same INSTANCE with whatever builder the provider yields,
        // then returns that instance; the repository and API providers in this package depend on
        // this step.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRepository(providerProvider.get()));
    }

}
