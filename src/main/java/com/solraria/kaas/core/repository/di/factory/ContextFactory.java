package com.solraria.kaas.core.repository.di.factory;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Context factory
 */
public final class ContextFactory implements Provider {
  private final RepositoryModule module;

  private ContextFactory(RepositoryModule module) {
    this.module = module;
  }

  /**
   * Static form of get for callers that hold only a module. Both paths pass the same module
   * context through Preconditions.checkNotNullFromProvides.
   */
  public static Context provideContext(RepositoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  public static ContextFactory create(RepositoryModule module) {
    return new ContextFactory(module);
  }

  public final Object get() {
    return Preconditions.checkNotNullFromProvides(this.module.getContext());
  }
}
