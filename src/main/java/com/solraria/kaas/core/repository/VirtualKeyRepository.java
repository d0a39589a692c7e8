package com.solraria.kaas.core.repository;

import io.reactivex.Flowable;
import io.reactivex.Single;

import android.os.Parcelable;

import com.solraria.kaas.core.VirtualKey;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;

import java.util.List;

/**
 * Parcelable contract for virtual keys. Create, update and revoke each take a request object and
 * answer once through a Single, while getVirtualKeys returns a Flowable that can emit more than
 * one list. The fetch calls look keys up by vehicle id, and clear takes no arguments.
 */
public interface VirtualKeyRepository extends Parcelable {

    Single<VirtualKey> createVirtualKey(CreateVirtualKeyJsonRequest virtualKeyJsonRequest);

    void clear();

    Flowable<List<VirtualKey>> getVirtualKeys();

    Single<RevokeResult> revokeVirtualKey(RevokeVirtualKeyJsonRequest revokeVirtualKeyJsonRequest);

    Single<VirtualKey> updateVirtualKey(UpdateVirtualKeyJsonRequest updateVirtualKeyJsonRequest);

    Single<List<VirtualKey>> fetchVirtualKeys(String vehicleId);

    Single<VirtualKey> fetchVirtualKey(String vehicleId, boolean isOwner);
}
