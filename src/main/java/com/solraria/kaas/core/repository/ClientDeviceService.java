package com.solraria.kaas.core.repository;

import reactive.SingleResult;

import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

public interface ClientDeviceService {

    /**
     * Emits a single Boolean result for the given device update request.
     */
    SingleResult<Boolean> updateClientDevice(UpdateClientDeviceJsonRequest request);
}
