/*
 * Provider that yields a new DataSourceProvider on each get call, built from a VirtualKeyStore and
 * a RestApi that are resolved from injected providers only at that time. The constructor is
 * private, so the static create method is the way to obtain it.
 */
package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.net.RestApi;

/**
 * Builds a data source factory, which uses the cache in combination with the remote data source.
 */
public final class CacheBackedDataSourceFactory implements javax.inject.Provider {

    private final javax.inject.Provider<VirtualKeyStore> cacheProvider;
    private final javax.inject.Provider<RestApi> restApiProvider;

    private CacheBackedDataSourceFactory(javax.inject.Provider<VirtualKeyStore> cacheProvider, javax.inject.Provider<RestApi> restApiProvider) {
        this.cacheProvider = cacheProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public DataSourceProvider get() {
        return new DataSourceProvider(cacheProvider.get(), restApiProvider.get());
    }

    /**
     * This only stores the two providers; neither is resolved until get is called.
     */
    public static CacheBackedDataSourceFactory create(
            javax.inject.Provider<VirtualKeyStore> cacheProvider, javax.inject.Provider<RestApi> restApiProvider) {

        return new CacheBackedDataSourceFactory(cacheProvider, restApiProvider);
    }
}
