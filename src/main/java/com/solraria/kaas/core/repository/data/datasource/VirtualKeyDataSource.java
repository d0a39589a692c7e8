/*
 * Contract for virtual key data: create, update and revoke each yield one result through a Single,
 * while observeVirtualKeys gives a stream of lists. LocalVirtualKeyDataSource implements only the
 * reads and clear, and throws for the three write requests.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;

import entity.VirtualKeyEntity;

import java.util.List;

public interface VirtualKeyDataSource {

    Single<VirtualKeyEntity> createVirtualKey(CreateVirtualKeyJsonRequest createVirtualKeyJsonRequest);
    
    Single<VirtualKeyEntity> updateVirtualKey(UpdateVirtualKeyJsonRequest updateVirtualKeyJsonRequest);
    
    Single<RevokeVirtualKeyJsonResponse> revokeVirtualKey(RevokeVirtualKeyJsonRequest revokeVirtualKeyJsonRequest);
    
    io.reactivex.Flowable<List<VirtualKeyEntity>> observeVirtualKeys();

    Single<List<VirtualKeyEntity>> findVirtualKeys(String sharedDeviceId);
    
    /**
     * The local implementation forwards both arguments to its store's getVirtualKey call.
     */
    Single<VirtualKeyEntity> setVirtualKeyActive(String id, boolean isActive);
    
    void clear();
    
}
