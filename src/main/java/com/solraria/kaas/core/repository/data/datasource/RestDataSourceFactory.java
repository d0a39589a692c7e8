package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.net.RestApi;

/**
 * Builds a ClientDeviceDataSourceFactory from the RestApi provider.
 */
public final class RestDataSourceFactory implements se.c_2 {
    private final se.c_2<RestApi> apiProvider;

    private RestDataSourceFactory(se.c_2<RestApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        // A new factory on each call, using the RestApi the provider returns right then.
        return new ClientDeviceDataSourceFactory(this.apiProvider.get());
    }

    public static RestDataSourceFactory create(se.c_2<RestApi> apiProvider) {
        return new RestDataSourceFactory(apiProvider);
    }
}
