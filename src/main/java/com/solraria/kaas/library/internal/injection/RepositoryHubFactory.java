package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.RepositoryFactory.RepositoryFactoryBuilder;

/**
 * Supplies the RepositoryFactory. Every get() makes AppModule.provideRepository run init on the
 * shared INSTANCE again.
 */
public final class RepositoryHubFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<RepositoryFactoryBuilder> providerProvider;

    private RepositoryHubFactory(AppModule module, se.c_2<RepositoryFactoryBuilder> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RepositoryHubFactory create(AppModule module, se.c_2<RepositoryFactoryBuilder> providerProvider) {
        return new RepositoryHubFactory(module, providerProvider);
    }

    @Override
    public RepositoryFactory get() {
        // The builder comes from providerProvider on each call, so two calls run init twice.
        return ud.e_2.d(module.provideRepository(providerProvider.get()));
    }

}
