/*
 * One update call that takes a request and answers with a Single Boolean.
 */
package com.solraria.kaas.core.repository;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.net.request.UpdateClientDeviceJsonRequest;

public interface ClientDeviceService {

    Single<Boolean> updateClientDevice(UpdateClientDeviceJsonRequest request);
}
