/*
 * Provider that builds a new EcuMessageDataSourceContainer on every get call from an
 * EcuCommandStore and a RestApi, resolving both injected providers only then.
 */
package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.net.RestApi;

public final class EcuMessageDataSourceFactory implements javax.inject.Provider{

    private final javax.inject.Provider<EcuCommandStore> cacheProvider;
    private final javax.inject.Provider<RestApi> restApiProvider;

    private EcuMessageDataSourceFactory(javax.inject.Provider<EcuCommandStore> cacheProvider,
                                        javax.inject.Provider<RestApi> restApiProvider){
        this.cacheProvider = cacheProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public EcuMessageDataSourceContainer get() {
        return new EcuMessageDataSourceContainer(this.cacheProvider.get(), this.restApiProvider.get());
    }

    /**
     * This is the only way to obtain the factory, as the constructor is private; the store
     * provider comes first and the REST API provider second.
     */
    public static EcuMessageDataSourceFactory create(
            javax.inject.Provider<EcuCommandStore> cachedProvider,
            javax.inject.Provider<RestApi> remoteApiProvider) {

        return new EcuMessageDataSourceFactory(cachedProvider, remoteApiProvider);
    }
}
