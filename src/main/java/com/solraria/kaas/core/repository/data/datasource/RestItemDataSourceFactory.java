package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.net.RestApi;

/**
 * Builds an RtcSyncDataSourceFactory from the RestApi provider, one per call.
 */
public final class RestItemDataSourceFactory implements se.c_2 {
    private final se.c_2<RestApi> apiProvider;

    private RestItemDataSourceFactory(se.c_2<RestApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new RtcSyncDataSourceFactory(this.apiProvider.get());
    }

    public static RestItemDataSourceFactory create(se.c_2<RestApi> apiProvider) {
        return new RestItemDataSourceFactory(apiProvider);
    }
}
