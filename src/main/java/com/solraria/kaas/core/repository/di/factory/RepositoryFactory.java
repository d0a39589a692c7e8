package com.solraria.kaas.core.repository.di.factory;

import com.solraria.kaas.core.repository.CertificatePinner;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Repository factory
 */
public final class RepositoryFactory implements Provider {
  private final RepositoryModule module;

  private RepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  public static RepositoryFactory create(RepositoryModule module) {
    return new RepositoryFactory(module);
  }

  /**
   * Returns the certificate pinning given to the module constructor, passed through
   * Preconditions.checkNotNullFromProvides.
   */
  public final Object get() {
    return Preconditions.checkNotNullFromProvides(this.module.getRepository());
  }
}
