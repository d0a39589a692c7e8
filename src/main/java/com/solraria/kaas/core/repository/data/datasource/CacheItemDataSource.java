/*
 * Serves ECU command entities from an EcuCommandStore. It passes the store's streams through
 * directly and derives a one-shot lookup from them.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.repository.cache.EcuCommandStore;

import entity.EcuCommandEntity;

import java.util.List;

final class CacheItemDataSource implements ItemDataSource {
    
    private final EcuCommandStore cache;
    
    CacheItemDataSource(EcuCommandStore cache) {
        this.cache = cache;
    }
    
    /**
     * Takes only the first list the store emits, because toList finishes only when its stream
     * completes. An empty id list gives an empty result, and a store stream that completes without
     * emitting gives a NoSuchElementException error.
     */
    @Override
    public final Single<List<EcuCommandEntity>> fetchByIds(List<String> itemIds) {
        // The ids are shared device ids, as in observeById.
        return cache.getAllEcuCommands().firstOrError()
                .flattenAsFlowable(commands -> commands)
                .filter(command -> itemIds.contains(command.getSharedDeviceId()))
                .toList();
    }
    
    @Override
    public final io.reactivex.Flowable<List<EcuCommandEntity>> observeAll() {
        return cache.getAllEcuCommands();
    }
    
    @Override
    public final void clear() {
        cache.deleteAll();
    }
    
    @Override
    public final io.reactivex.Flowable<List<EcuCommandEntity>> observeById(String id) {
        return cache.getEcuCommandsBySharedDeviceId(id);
    }
}
