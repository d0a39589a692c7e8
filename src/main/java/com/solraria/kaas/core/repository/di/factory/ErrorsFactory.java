/*
 * Supplies the module's error list, the fixed-size list that Arrays.asList built over the array
 * given to the module's constructor.
 */
package com.solraria.kaas.core.repository.di.factory;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Error factory
 */
public final class ErrorsFactory implements Provider {
  private final RepositoryModule module;

  private ErrorsFactory(RepositoryModule module) {
    this.module = module;
  }

  public static ErrorsFactory create(RepositoryModule module) {
    return new ErrorsFactory(module);
  }

  public final Object get() {
    // The cast to the raw List type drops the Throwable element type.
    return (List)Preconditions.checkNotNullFromProvides(this.module.getErrors());
  }
}
