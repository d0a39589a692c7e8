package com.solraria.kaas.core.repository.data;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.ClientDeviceService;
import com.solraria.kaas.core.repository.data.datasource.ClientDeviceDataSourceFactory;
import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Client Device Repository
 */
@Singleton
public class ClientDeviceRepository implements ClientDeviceService {
    private final ClientDeviceDataSourceFactory dataSourceFactory;

    /**
     * Constructor of client device repository
     * @param dataSourceFactory given dataSourceFactory
     */
    @Inject
    public ClientDeviceRepository(ClientDeviceDataSourceFactory dataSourceFactory){
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Updates the client device via the data source
     * @param jsonRequest given jsonRequest
     * @return boolean value of the update result
     */
    @Override
    public Single<Boolean> updateClientDevice(UpdateClientDeviceJsonRequest jsonRequest) {
        // The data source factory is asked for a data source on every update, and this class keeps
        // none between calls. The update result comes straight from that data source.
        return this.dataSourceFactory.create().updateClientDevice(jsonRequest);
    }
}
