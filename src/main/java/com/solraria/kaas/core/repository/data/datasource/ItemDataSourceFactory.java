package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.cache.EcuMessageStore;
import com.solraria.kaas.core.repository.mapper.CoreToRemoteMapper;
import com.solraria.kaas.core.repository.net.RestApi;

/**
 * Builds an EcuCommandSyncDataSourceFactory from three providers.
 */
public final class ItemDataSourceFactory implements se.c_2 {
    
    private final se.c_2<RestApi> apiProvider;
    
    private final se.c_2<EcuMessageStore> cacheProvider;
    
    private final se.c_2<CoreToRemoteMapper> mapperProvider;
    
    /**
     * Private, so instances come only from create().
     */
    private ItemDataSourceFactory(se.c_2<RestApi> apiProvider,
                                  se.c_2<EcuMessageStore> cacheProvider, se.c_2<CoreToRemoteMapper> mapperProvider) {
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
        this.mapperProvider = mapperProvider;
    }
    
    @Override
    public final Object get() {
        // Each call builds a new factory and pulls every dependency from its provider at that
        // moment. Nothing is cached between calls.
        return new EcuCommandSyncDataSourceFactory(apiProvider.get(), cacheProvider.get(), mapperProvider.get());
    }
    
    public static ItemDataSourceFactory create(se.c_2<RestApi> apiProvider,
                                               se.c_2<EcuMessageStore> cacheProvider,
                                               se.c_2<CoreToRemoteMapper> mapperProvider) {
        return new ItemDataSourceFactory(apiProvider, cacheProvider, mapperProvider);
    }
}
