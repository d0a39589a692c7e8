package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.net.RestApi;

/**
 * Builds a data source factory, which uses the cache in combination with the remote data source.
 */
public final class CacheBackedDataSourceFactory implements se.c_2 {

    private final se.c_2<VirtualKeyStore> cacheProvider;
    private final se.c_2<RestApi> restApiProvider;

    private CacheBackedDataSourceFactory(se.c_2<VirtualKeyStore> cacheProvider, se.c_2<RestApi> restApiProvider) {
        this.cacheProvider = cacheProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public DataSourceProvider get() {
        // Every call builds a new DataSourceProvider from one VirtualKeyStore and one RestApi
        // taken from the providers, in that constructor order.
        return new DataSourceProvider(cacheProvider.get(), restApiProvider.get());
    }

    public static CacheBackedDataSourceFactory create(
            se.c_2<VirtualKeyStore> cacheProvider, se.c_2<RestApi> restApiProvider) {

        return new CacheBackedDataSourceFactory(cacheProvider, restApiProvider);
    }
}
