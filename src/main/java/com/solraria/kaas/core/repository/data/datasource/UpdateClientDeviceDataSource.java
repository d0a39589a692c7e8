/*
 * Contract for sending a client device update request, with the outcome delivered as one Boolean
 * through a Single.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

public interface UpdateClientDeviceDataSource {
    
    Single<Boolean> updateClientDevice(UpdateClientDeviceJsonRequest updateClientDeviceJsonRequest);
    
}
