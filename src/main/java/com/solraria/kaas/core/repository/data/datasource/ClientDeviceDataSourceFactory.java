package com.solraria.kaas.core.repository.data.datasource;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.net.RestApi;

import javax.inject.Singleton;

/**
 * Builds a {@link UpdateClientDeviceDataSource} instances.
 */
@Singleton
public class ClientDeviceDataSourceFactory {

    private final RestApi restApi;

    @javax.inject.Inject
    public ClientDeviceDataSourceFactory(@NonNull final RestApi restApi) {
        this.restApi = restApi;
    }

    /**
     * Creates a {@link UpdateClientDeviceDataSource} instance.
     *
     * @return the {@link UpdateClientDeviceDataSource}
     */
    public final UpdateClientDeviceDataSource create() {
        // Returns a new ClientDeviceDataSourceImpl on every call, all sharing the RestApi given at
        // construction.
        return new ClientDeviceDataSourceImpl(restApi);
    }
}
