/*
 * Provider that, on every get call, resolves a RestApi from its provider and returns a new
 * RtcSyncDataSourceFactory around it. The private constructor leaves create as the only way to
 * build one.
 */
package com.solraria.kaas.core.repository.data.datasource;

import com.solraria.kaas.core.repository.net.RestApi;

public final class RestItemDataSourceFactory implements javax.inject.Provider {
    private final javax.inject.Provider<RestApi> apiProvider;

    private RestItemDataSourceFactory(javax.inject.Provider<RestApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        return new RtcSyncDataSourceFactory(this.apiProvider.get());
    }

    public static RestItemDataSourceFactory create(javax.inject.Provider<RestApi> apiProvider) {
        return new RestItemDataSourceFactory(apiProvider);
    }
}
