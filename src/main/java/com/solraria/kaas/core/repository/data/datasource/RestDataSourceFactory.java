/*
 * Provider that resolves a RestApi on each get call and wraps it in a new
 * ClientDeviceDataSourceFactory. Instances are made only through create, since the constructor is
 * private.
 */
package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.net.RestApi;

public final class RestDataSourceFactory implements javax.inject.Provider {
    private final javax.inject.Provider<RestApi> apiProvider;

    private RestDataSourceFactory(javax.inject.Provider<RestApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new ClientDeviceDataSourceFactory(this.apiProvider.get());
    }

    public static RestDataSourceFactory create(javax.inject.Provider<RestApi> apiProvider) {
        return new RestDataSourceFactory(apiProvider);
    }
}
