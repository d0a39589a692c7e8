package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.net.NetworkRestClient;
import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Rest Api factory
 */
public final class RestApiFactory implements Provider {
    private final RepositoryModule module;
    private final Provider<NetworkRestClient> provider;

    private RestApiFactory(RepositoryModule module, Provider<NetworkRestClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RestApiFactory create(RepositoryModule module, Provider<NetworkRestClient> provider) {
        return new RestApiFactory(module, provider);
    }

    /**
     * The provider is asked for a NetworkRestClient on every call. provideRestApi returns it
     * unchanged as the RestApi, then it passes through Preconditions.checkNotNullFromProvides.
     */
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(this.module.provideRestApi(this.provider.get()));
    }
}
