/*
 * Provider whose get asks SecurityModule.provideEcuCommand for an EcuCommandPrivate, which is an
 * EncryptedPreferencesStore2 or, if that fails to construct, a reflectively created fallback; a
 * null result fails the Dagger check.
 */
package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.session.storage.EcuCommandPrivate;

/**
 * Factory that constructs instances of {@link EcuCommandPrivate}
 */
public final class EcuCommandProviderFactory implements javax.inject.Provider {
  private final SecurityModule module;

  private EcuCommandProviderFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return (EcuCommandPrivate) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEcuCommand());
  }

  public static EcuCommandProviderFactory create(SecurityModule module) {
    return new EcuCommandProviderFactory(module);
  }
}
