package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.net.RestApi;

/**
 * Supplies RestApi from the RepositoryFactory through AppModule.provideRestApi and holds no
 * RestApi itself.
 */
public final class RestApiFactory implements se.c_2 {
    private final AppModule module;

    private final se.c_2<RepositoryFactory> providerProvider;

    private RestApiFactory(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RestApiFactory create(AppModule module, se.c_2<RepositoryFactory> providerProvider) {
        return new RestApiFactory(module, providerProvider);
    }

    @Override
    public RestApi get() {
        // The RepositoryFactory comes from providerProvider on each call.
        return ud.e_2.d(module.provideRestApi(providerProvider.get()));
    }

}
