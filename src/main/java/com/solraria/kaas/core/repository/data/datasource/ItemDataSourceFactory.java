/*
 * Provider that builds an EcuCommandSyncDataSourceFactory from three other providers, resolving
 * the RestApi, EcuMessageStore and CoreToRemoteMapper only when get is called. Instances come only
 * from the static create method, because the constructor is private.
 */
package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper;
import com.solraria.kaas.core.repository.net.RestApi;

public final class ItemDataSourceFactory implements javax.inject.Provider {
    
    private final javax.inject.Provider<RestApi> apiProvider;
    
    private final javax.inject.Provider<EcuMessageStore> cacheProvider;
    
    private final javax.inject.Provider<CoreToRemoteMapper> mapperProvider;
    
    private ItemDataSourceFactory(javax.inject.Provider<RestApi> apiProvider,
                                  javax.inject.Provider<EcuMessageStore> cacheProvider, javax.inject.Provider<CoreToRemoteMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
    }
    
    /**
     * Each call asks all three providers again and returns a new object, so whether dependencies
     * are shared depends on those providers' scopes. The raw Provider type makes the result an
     * Object that callers must cast.
     */
    @Override
    public final Object get() {
        return new EcuCommandSyncDataSourceFactory(apiProvider.get(), cacheProvider.get(), mapperProvider.get());
    }
    
    public static ItemDataSourceFactory create(javax.inject.Provider<RestApi> apiProvider,
                                               javax.inject.Provider<EcuMessageStore> cacheProvider,
                                               javax.inject.Provider<CoreToRemoteMapper> mapperProvider) {
        return new ItemDataSourceFactory(apiProvider, cacheProvider, mapperProvider);
    }
}
