/*
 * Supplies the RepositoryDatabase from the module after a not-null check. The module builds the
 * database with Room and registers it with RepositoryDatabaseHolder.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.cache.database.RepositoryDatabase;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Database factory
 */
public final class DatabaseFactory implements Provider {
  private final RepositoryModule module;

  private DatabaseFactory(RepositoryModule module) {
    this.module = module;
  }

  public static DatabaseFactory create(RepositoryModule module) {
    return new DatabaseFactory(module);
  }

  public final Object get() {
    // No result is cached here, so each get runs provideDatabase again.
    return Preconditions.checkNotNullFromProvides(this.module.provideDatabase());
  }
}
