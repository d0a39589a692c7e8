package com.solraria.kaas.core.repository.data.datasource;

import Rd.w_2;

import com.solraria.kaas.core.Credentials;

import java.util.List;

/**
 * Write side for credentials: save a batch, or wipe everything.
 */
public interface WritableDataSource {
    
    /**
     * Saves the given list of Credentials
     */
    w_2<Boolean> saveAll(final List<Credentials> credentials);
    
    /**
     * Deletes all stored data
     */
    void clear();
    
}
