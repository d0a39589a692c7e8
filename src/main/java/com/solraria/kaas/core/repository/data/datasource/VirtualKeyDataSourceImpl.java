/*
 * Virtual key data source that writes server results through to the local VirtualKeyStore. Create
 * and update save the returned entity in the store on success. Revoke deletes the stored keys of
 * the revoked shared device and then passes the server response on. Observing keys reconciles the
 * store with one server list and then streams the store itself on the main thread. Clearing,
 * activation and lookup by shared device are refused with UnsupportedOperationException.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import com.solraria.kaas.core.repository.cache.VirtualKeyStore;
import com.solraria.kaas.core.repository.net.RestApi;
import com.solraria.kaas.core.repository.net.request.CreateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.RevokeVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.request.UpdateVirtualKeyJsonRequest;
import com.solraria.kaas.core.repository.net.response.RevokeVirtualKeyJsonResponse;

import java.util.ArrayList;
import java.util.List;

import entity.VirtualKeyEntity;

/**
 * Remote data source implementation.
 */
public final class VirtualKeyDataSourceImpl implements VirtualKeyDataSource {

    private final RestApi restApi;
    private final VirtualKeyStore virtualKeyCache;

    /**
     * Creates an instance of this data source.
     * @param restAPI the rest API to use
     * @param virtualKeyCache a virtual key cache
     */
    public VirtualKeyDataSourceImpl(RestApi restAPI, VirtualKeyStore virtualKeyCache){
        this.restApi = restAPI;
        this.virtualKeyCache = virtualKeyCache;
    }

    /**
     * Throws {@link UnsupportedOperationException}.
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<RevokeVirtualKeyJsonResponse> revokeVirtualKey(RevokeVirtualKeyJsonRequest jsonRequest) {
        // The cache is touched only after the server accepts the revoke; a server error skips the
        // deletion and fails the Single.
        return restApi.revokeVirtualKey(jsonRequest).flatMap(
                response -> this.revokeAndCache(jsonRequest, response));
    }

    @Override
    public Single<VirtualKeyEntity> updateVirtualKey(UpdateVirtualKeyJsonRequest request) {
        // doOnSuccess saves the server's entity before it reaches the subscriber, so the store
        // already holds the change when the caller sees it.
        return restApi.updateVirtualKey(request).doOnSuccess(virtualKeyCache::saveVirtualKey);
    }

    @Override
    public Single<VirtualKeyEntity> createVirtualKey(CreateVirtualKeyJsonRequest request) {
        return restApi.createVirtualKey(request).doOnSuccess(virtualKeyCache::saveVirtualKey);
    }

    @Override
    public Single<VirtualKeyEntity> setVirtualKeyActive(String virtualKeyId, boolean virtualAccess) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<List<VirtualKeyEntity>> findVirtualKeys(String sharedDeviceId) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public io.reactivex.Flowable<List<VirtualKeyEntity>> observeVirtualKeys() {
        // zip needs both the server list and the first store emission. After reconciliation the
        // stream switches to the store's getAllVirtualKeys, so subscribers see the store's
        // contents and its later changes rather than the raw server list.
        return Single.zip(this.restApi.getVirtualKeys(), this.virtualKeyCache.getAllVirtualKeys().firstOrError(),
                (virtualKeyEntities, virtualKeyEntities2) -> mergeVirtualKeys(virtualKeyEntities, virtualKeyEntities2)).toFlowable().flatMap(
                virtualKeyEntities -> loadCachedKeys(virtualKeyEntities)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    private List<VirtualKeyEntity> mergeVirtualKeys(List<VirtualKeyEntity> remoteKeys, List<VirtualKeyEntity> localKeys) {
        List<VirtualKeyEntity> deleteKeys = new ArrayList<>();
        for (VirtualKeyEntity localKey : localKeys) {
            boolean found = false;
            for (VirtualKeyEntity remoteKey : remoteKeys) {
                // A stored key is kept only when the server has a key with the same id and the
                // same online flag for the client device public key. Example: stored key K with
                // the flag false against server key K with the flag true is removed, and the
                // server version is written in its place.
                found = remoteKey.getId().equals(localKey.getId())
                        && remoteKey.isClientDevicePublicKeyOnline() == localKey.isClientDevicePublicKeyOnline();
                if (found) {
                    break;
                }
            }
            if (!found) {
                deleteKeys.add(localKey);
            }
        }
        // The stale keys and the full server list go to the store together in one
        // replaceVirtualKeys call.
        this.virtualKeyCache.replaceVirtualKeys(deleteKeys, remoteKeys);
        return remoteKeys;
    }

    private org.reactivestreams.Publisher<List<VirtualKeyEntity>> loadCachedKeys(List<VirtualKeyEntity> freshVirtualKeys) {
        return this.virtualKeyCache.getAllVirtualKeys();
    }


    private SingleSource revokeAndCache(RevokeVirtualKeyJsonRequest jsonRequest, RevokeVirtualKeyJsonResponse response) {
        // The request id is used as a shared device id. Every stored key for it is deleted, then
        // the original server response is emitted in place of the deleted list.
        return this.virtualKeyCache.getVirtualKeysBySharedDeviceId(jsonRequest.getId()).doOnSuccess(virtualKeyCache::deleteVirtualKeys).map(
                (ignored) -> keepResponse(response, ignored));
    }

    private static RevokeVirtualKeyJsonResponse keepResponse(RevokeVirtualKeyJsonResponse response, List<VirtualKeyEntity> ignored) {
        return response;
    }

}
