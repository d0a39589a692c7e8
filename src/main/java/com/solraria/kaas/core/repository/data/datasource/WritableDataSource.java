package com.solraria.kaas.core.repository.data.datasource;

import io.reactivex.Single;

import com.solraria.kaas.core.Credentials;

import java.util.List;

/**
 * Write side for credentials: save a batch, or wipe everything.
 */
public interface WritableDataSource {
    
    /**
     * Saves the given list of Credentials
     */
    Single<Boolean> saveAll(final List<Credentials> credentials);
    
    /**
     * Deletes all stored data
     */
    void clear();
    
}
