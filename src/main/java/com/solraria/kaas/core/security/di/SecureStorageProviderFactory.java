/*
 * Provider whose get returns a SecureStorage built by SecurityModule.provideSecureStorage from the
 * module's Context; the module instance is fixed at create time and a null result fails
 * checkNotNullFromProvides.
 */
package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.session.storage.SecureStorage;

/**
 * Factory that constructs instances of {@link SecureStorage}
 */
public final class SecureStorageProviderFactory implements javax.inject.Provider {
  private final SecurityModule module;

  private SecureStorageProviderFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return (SecureStorage) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSecureStorage());
  }

  public static SecureStorageProviderFactory create(SecurityModule module) {
    return new SecureStorageProviderFactory(module);
  }
}
