/*
 * Implements the virtual key data source with only a VirtualKeyStore: reads and clear pass
 * straight to the store, while create, update and revoke are refused. DataSourceProvider returns
 * this class from createLocalDataSource.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;

import entity.VirtualKeyEntity;

import java.util.List;

final class LocalVirtualKeyDataSource implements VirtualKeyDataSource {
    
    private final VirtualKeyStore cache;
    
    LocalVirtualKeyDataSource(VirtualKeyStore cache) {
        this.cache = cache;
    }
    
    /**
     * The exception is thrown when the method is called, not delivered through the returned
     * Single. A caller building an Rx chain therefore gets it synchronously instead of in onError,
     * and the update and revoke methods below behave the same way.
     */
    @Override
    public final Single<VirtualKeyEntity> createVirtualKey(CreateVirtualKeyJsonRequest createVirtualKeyJsonRequest) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }
    
    @Override
    public final Single<VirtualKeyEntity> updateVirtualKey(UpdateVirtualKeyJsonRequest updateVirtualKeyJsonRequest) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }
    
    @Override
    public final void clear() {
        cache.deleteAll();
    }
    
    @Override
    public final Single<RevokeVirtualKeyJsonResponse> revokeVirtualKey(RevokeVirtualKeyJsonRequest revokeVirtualKeyJsonRequest) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }
    
    @Override
    public final io.reactivex.Flowable<List<VirtualKeyEntity>> observeVirtualKeys() {
        return cache.getAllVirtualKeys();
    }
    
    /**
     * Only the store is consulted, queried by shared device id.
     */
    @Override
    public final Single<List<VirtualKeyEntity>> findVirtualKeys(String sharedDeviceId) {
        return cache.getVirtualKeysBySharedDeviceId(sharedDeviceId);
    }
    
    @Override
    public final Single<VirtualKeyEntity> setVirtualKeyActive(String id, boolean active) {
        return cache.getVirtualKey(id, active);
    }
}
