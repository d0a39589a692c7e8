/*
 * Provider for the RestApi: it resolves the RepositoryFactory and has AppModule read the API from
 * it.
 */
package com.solraria.kaas.library.internal.injection;

import com.solraria.kaas.core.repository.RepositoryFactory;
import com.solraria.kaas.core.repository.net.RestApi;

public final class RestApiFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<RepositoryFactory> providerProvider;

    private RestApiFactory(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    public static RestApiFactory create(AppModule module, javax.inject.Provider<RepositoryFactory> providerProvider) {
        return new RestApiFactory(module, providerProvider);
    }

    @Override
    public RestApi get() {
        // Resolving the factory first makes sure init has run before getRestApi is called; a null
        // API throws.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRestApi(providerProvider.get()));
    }

}
