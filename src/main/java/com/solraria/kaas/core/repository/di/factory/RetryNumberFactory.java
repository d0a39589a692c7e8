/*
 * Supplies the module's retry count as a boxed value through the raw Provider interface.
 */
package com.solraria.kaas.core.repository.di.factory;

import javax.inject.Provider;

/**
 * Retry number factory
 */
public final class RetryNumberFactory implements Provider {
  private final RepositoryModule module;

  private RetryNumberFactory(RepositoryModule module) {
    this.module = module;
  }

  public static RetryNumberFactory create(RepositoryModule module) {
    return new RetryNumberFactory(module);
  }

  public final Object get() {
    // The int is autoboxed to Integer, so no null check is needed.
    return this.module.getRetryNumber();
  }
}
