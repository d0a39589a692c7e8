package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.net.RestApi;

public final class EcuMessageDataSourceFactory implements se.c_2{

    private final se.c_2<EcuCommandStore> cacheProvider;
    private final se.c_2<RestApi> restApiProvider;

    private EcuMessageDataSourceFactory(se.c_2<EcuCommandStore> cacheProvider,
                                        se.c_2<RestApi> restApiProvider){
        this.cacheProvider = cacheProvider;
        this.restApiProvider = restApiProvider;
    }

    @Override
    public EcuMessageDataSourceContainer get() {
        // Builds a new container on each call. The store goes first and the RestApi second,
        // matching the EcuMessageDataSourceContainer constructor.
        return new EcuMessageDataSourceContainer(this.cacheProvider.get(), this.restApiProvider.get());
    }

    public static EcuMessageDataSourceFactory create(
            se.c_2<EcuCommandStore> cachedProvider,
            se.c_2<RestApi> remoteApiProvider) {

        return new EcuMessageDataSourceFactory(cachedProvider, remoteApiProvider);
    }
}
