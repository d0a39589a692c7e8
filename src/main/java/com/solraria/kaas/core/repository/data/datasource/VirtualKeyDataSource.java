package com.solraria.kaas.core.repository.data.datasource;

import Rd.w_2;

import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;

import entity.VirtualKeyEntity;

import java.util.List;

/**
 * Virtual key operations. Of the sources DataSourceProvider hands out, only the combined one
 * supports create, update and revoke. The local one throws for those.
 */
public interface VirtualKeyDataSource {

    w_2<VirtualKeyEntity> createVirtualKey(CreateVirtualKeyJsonRequest createVirtualKeyJsonRequest);
    
    w_2<VirtualKeyEntity> updateVirtualKey(UpdateVirtualKeyJsonRequest updateVirtualKeyJsonRequest);
    
    w_2<RevokeVirtualKeyJsonResponse> revokeVirtualKey(RevokeVirtualKeyJsonRequest revokeVirtualKeyJsonRequest);
    
    Rd.g_2<List<VirtualKeyEntity>> observeVirtualKeys();

    w_2<List<VirtualKeyEntity>> findVirtualKeys(String sharedDeviceId);
    
    w_2<VirtualKeyEntity> setVirtualKeyActive(String id, boolean isActive);
    
    void clear();
    
}
