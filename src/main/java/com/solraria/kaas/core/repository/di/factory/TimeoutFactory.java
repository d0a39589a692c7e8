/*
 * Supplies the module's timeout through the raw Provider interface.
 */
package com.solraria.kaas.core.repository.di.factory;

import javax.inject.Provider;

/**
 * Timeout factory
 */
public final class TimeoutFactory implements Provider {
  private final RepositoryModule module;

  private TimeoutFactory(RepositoryModule module) {
    this.module = module;
  }

  public static TimeoutFactory create(RepositoryModule module) {
    return new TimeoutFactory(module);
  }

  public final Object get() {
    // The long is autoboxed to Long, and unlike the object factories this one skips the not-null
    // check.
    return this.module.getTimeout();
  }
}
