package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

/**
 * Remote data source implementation.
 */
public final class ClientDeviceDataSourceImpl implements UpdateClientDeviceDataSource {

    private final RestApi restApi;

    /**
     * Constructor of the class {@link ClientDeviceDataSourceImpl}.
     *
     * @param restApi {@link RestApi} implementation.
     */
    public ClientDeviceDataSourceImpl(final RestApi restApi) {
        this.restApi = restApi;
    }

    /**
     * Hands the client device update over to the KeyCore Server.
     */
    @Override
    public Single<Boolean> updateClientDevice(final UpdateClientDeviceJsonRequest clientDeviceJsonRequest) {
        // Passes the request straight to RestApi.updateClientDevice. Nothing is cached or mapped
        // here.
        return this.restApi.updateClientDevice(clientDeviceJsonRequest);
    }
}
