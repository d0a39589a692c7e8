package com.solraria.kaas.core.repository;

import androidx.annotation.NonNull;

import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

/**
 * Enum singleton holding one RepositoryDatabase. init keeps only the first non-null database it
 * receives and ignores later calls, and the getter returns null before init.
 */
public enum RepositoryDatabaseHolder {
    INSTANCE;

    private RepositoryDatabase database;

    public final RepositoryDatabase getRepositoryDatabase() {
        return database;
    }

    public final void init(@NonNull RepositoryDatabase database) {
        if (this.database == null) {
            this.database = database;
        }
    }
}
