/*
 * Contract for sources of ECU command entities: a one-shot lookup by ids, live streams of all
 * entries or of one id's entries, and a clear.
 */
package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import entity.EcuCommandEntity;

import java.util.List;

public interface ItemDataSource {
    
    Single<List<EcuCommandEntity>> fetchByIds(List<String> itemIds);
    
    io.reactivex.Flowable<List<EcuCommandEntity>> observeAll();
    
    io.reactivex.Flowable<List<EcuCommandEntity>> observeById(String id);
    
    void clear();
}
