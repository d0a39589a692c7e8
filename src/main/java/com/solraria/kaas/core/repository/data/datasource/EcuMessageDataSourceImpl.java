/*
 * Item data source for ECU command entities that combines the REST API with the local
 * EcuCommandStore. A read takes one list from the server and one snapshot from the store, then
 * reconciles the store: stored entries whose id the server did not return are deleted, and the
 * server list is inserted. Observing by shared device id then switches to the store's own stream
 * for that id on the main thread. Clearing and observing everything are refused.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.cache.EcuCommandStore;
import com.solraria.kaas.core.repository.net.RestApi;

import java.util.ArrayList;
import java.util.List;

import entity.EcuCommandEntity;

/**
 * Remote data source implementation.
 */
public final class EcuMessageDataSourceImpl implements ItemDataSource {

    private final RestApi restApi;
    private final EcuCommandStore ecuMessageCache;

    /**
     * Constructor of the class {@link EcuMessageDataSourceImpl}.
     * @param restApi the rest API to use
     * @param ecuMessageCache the cache to use
     */
    public EcuMessageDataSourceImpl(RestApi restApi, EcuCommandStore ecuMessageCache){
        this.restApi = restApi;
        this.ecuMessageCache = ecuMessageCache;
    }

    /**
     * Throws exception if called, this datasource cannot clear the entire server
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public io.reactivex.Flowable<List<EcuCommandEntity>> observeAll() {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Single<List<EcuCommandEntity>> fetchByIds(List<String> ids) {
        // zip waits for both the server call and the first store emission, and fails without
        // reconciling if either fails. The snapshot covers all stored commands, so any stored
        // command missing from this reply is deleted, whatever ids were asked for.
        return Single.zip(this.restApi.getEcuMessages(ids), this.ecuMessageCache.getAllEcuCommands().firstOrError(),
                (ecuCommandEntities, ecuCommandEntities2) -> mergeEcuMessages(ecuCommandEntities, ecuCommandEntities2));
    }

    @Override
    public io.reactivex.Flowable<List<EcuCommandEntity>> observeById(String id) {

        // The merged server list only triggers the switch; subscribers receive the store's stream
        // for this shared device id, so later store changes keep arriving on the main thread.
        return Single.zip(this.restApi.getEcuMessages(id), this.ecuMessageCache.getEcuCommandsBySharedDeviceId(id).firstOrError(),
                (ecuCommandEntities, ecuCommandEntities2) -> mergeEcuMessages(ecuCommandEntities, ecuCommandEntities2)).toFlowable().flatMap(
                ecuCommandEntities -> fetchCachedMessages(id, ecuCommandEntities)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    private List<EcuCommandEntity> mergeEcuMessages(List<EcuCommandEntity> next, List<EcuCommandEntity> cached) {
        List<EcuCommandEntity> deleteMessages = new ArrayList<>();
        for (EcuCommandEntity cache : cached) {
            boolean found = false;
            for (EcuCommandEntity remote : next) {
                // Example: stored ids A and B against server ids B and C leave only A unmatched,
                // so A is deleted, then B and C are inserted.
                found = remote.getId() == cache.getId();
                if (found) {
                    break;
                }
            }
            if (!found) {
                deleteMessages.add(cache);
            }
        }
        // The delete call is made only when at least one stale entry was found.
        if (!deleteMessages.isEmpty()) {
            this.ecuMessageCache.delete(deleteMessages);
        }
        if (next != null) {
            this.ecuMessageCache.insert(next);
        }
        return next;
    }

    private org.reactivestreams.Publisher<List<EcuCommandEntity>> fetchCachedMessages(String sharedDeviceId, List<EcuCommandEntity> ecuCommandEntities) {
        return this.ecuMessageCache.getEcuCommandsBySharedDeviceId(sharedDeviceId);
    }
}
