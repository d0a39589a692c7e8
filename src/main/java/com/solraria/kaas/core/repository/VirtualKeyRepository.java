package com.solraria.kaas.core.repository;

import reactive.ResultStream;
import reactive.SingleResult;

import android.os.Parcelable;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;

import java.util.List;

public interface VirtualKeyRepository extends Parcelable {

    SingleResult<VirtualKey> createVirtualKey(CreateVirtualKeyJsonRequest virtualKeyJsonRequest);

    void clear();

    /**
     * Returns a stream of lists, while the fetch methods below emit a single result.
     */
    ResultStream<List<VirtualKey>> getVirtualKeys();

    /**
     * The outcome comes back as a RevokeResult inside the single result: SUCCESSFUL or
     * UNKNOWN_ERROR.
     */
    SingleResult<RevokeResult> revokeVirtualKey(RevokeVirtualKeyJsonRequest revokeVirtualKeyJsonRequest);

    SingleResult<VirtualKey> updateVirtualKey(UpdateVirtualKeyJsonRequest updateVirtualKeyJsonRequest);

    SingleResult<List<VirtualKey>> fetchVirtualKeys(String vehicleId);

    /**
     * Fetches one key for the vehicle; isOwner is passed through alongside the vehicle id.
     */
    SingleResult<VirtualKey> fetchVirtualKey(String vehicleId, boolean isOwner);
}
