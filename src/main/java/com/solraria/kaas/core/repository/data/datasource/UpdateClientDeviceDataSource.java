package com.solraria.kaas.core.repository.data.datasource;

import Rd.w_2;

import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

/**
 * Sends a client device update and yields a Boolean outcome.
 */
public interface UpdateClientDeviceDataSource {
    
    w_2<Boolean> updateClientDevice(UpdateClientDeviceJsonRequest updateClientDeviceJsonRequest);
    
}
