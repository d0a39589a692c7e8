/*
 * Supplies the LogLevel given to the module's constructor after a not-null check. It implements
 * the raw Provider interface, so get returns Object.
 */
package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.LogLevel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Repository Config factory
 */
public final class RepositoryConfigFactory implements Provider {
  private final RepositoryModule module;

  private RepositoryConfigFactory(RepositoryModule module) {
    this.module = module;
  }

  public static RepositoryConfigFactory create(RepositoryModule module) {
    return new RepositoryConfigFactory(module);
  }

  public final Object get() {
    // If the module was built with a null log level, this call throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(this.module.getConfig());
  }
}
