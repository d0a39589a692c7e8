package com.solraria.kaas.core.repository.data.datasource;

import Rd.w_2;

import entity.EcuCommandEntity;

import java.util.List;

/**
 * Source of ECU command entities, offered as one-shot lookups and as observable streams.
 */
public interface ItemDataSource {
    
    w_2<List<EcuCommandEntity>> fetchByIds(List<String> itemIds);
    
    Rd.g_2<List<EcuCommandEntity>> observeAll();
    
    Rd.g_2<List<EcuCommandEntity>> observeById(String id);
    
    void clear();
}
