/*
 * Provider that builds a SessionKey by calling SecurityModule.provideSessionKey with a
 * getSerialNumber and a StringPreferenceStore pulled from two injected providers.
 */
package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.core.getSerialNumber;
import com.solraria.kaas.core.security.session.storage.StringPreferenceStore;

import sessionkey.SessionKey;

/**
 * This class creates/constructs instances of {@link SessionKey}.
 */
public final class SessionTokenProviderFactory implements javax.inject.Provider {

  private final SecurityModule module;

  private final javax.inject.Provider<getSerialNumber> serialNumberProvider;

  /**
   * Supplies the StringPreferenceStore passed as the second argument of provideSessionKey.
   */
  private final javax.inject.Provider<StringPreferenceStore> cipherKeyProvider;

  private SessionTokenProviderFactory(SecurityModule module, javax.inject.Provider<getSerialNumber> serialNumberProvider,
      javax.inject.Provider<StringPreferenceStore> cipherKeyProvider) {
    this.module = module;
    this.serialNumberProvider = serialNumberProvider;
    this.cipherKeyProvider = cipherKeyProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried on each get, serial number first, and a null SessionKey fails
    // checkNotNullFromProvides; an exception from either provider propagates before the module is
    // called.
    return (SessionKey) dagger.internal.Preconditions.checkNotNullFromProvides(
        module.provideSessionKey(serialNumberProvider.get(), cipherKeyProvider.get()));
  }

  public static SessionTokenProviderFactory create(SecurityModule module,
      javax.inject.Provider<getSerialNumber> serialNumberProvider, javax.inject.Provider<StringPreferenceStore> cipherKeyProvider) {
    return new SessionTokenProviderFactory(module, serialNumberProvider, cipherKeyProvider);
  }
}
