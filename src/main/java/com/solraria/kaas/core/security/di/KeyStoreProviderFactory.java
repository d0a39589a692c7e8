/*
 * Provider whose get returns SecurityModule.provideKeyStore's StringPreferenceStore, an
 * EncryptedPreferencesStore or, when that constructor throws GeneralSecurityException or
 * IOException, a SecurePreferencesStore. Instances come only from the static create, and a null
 * result fails checkNotNullFromProvides.
 */
package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.session.storage.StringPreferenceStore;

/**
 * This class is responsible for creation or construction of {@link StringPreferenceStore} instances.
 */
public final class KeyStoreProviderFactory implements javax.inject.Provider {

  private final SecurityModule module;

  private KeyStoreProviderFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return (StringPreferenceStore) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideKeyStore());
  }

  public static KeyStoreProviderFactory create(SecurityModule module) {
    return new KeyStoreProviderFactory(module);
  }
}
