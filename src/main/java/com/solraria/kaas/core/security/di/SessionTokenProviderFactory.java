package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.core.getSerialNumber;
import com.solraria.kaas.core.security.session.storage.StringPreferenceStore;

import sessionkey.SessionKey;

/**
 * This class creates/constructs instances of {@link SessionKey}.
 */
public final class SessionTokenProviderFactory implements se.c_2 {

  private final SecurityModule module;

  private final se.c_2<getSerialNumber> serialNumberProvider;

  private final se.c_2<StringPreferenceStore> cipherKeyProvider;

  private SessionTokenProviderFactory(SecurityModule module, se.c_2<getSerialNumber> serialNumberProvider,
      se.c_2<StringPreferenceStore> cipherKeyProvider) {
    this.module = module;
    this.serialNumberProvider = serialNumberProvider;
    this.cipherKeyProvider = cipherKeyProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read on every call, the serial number first and then the cipher key
    // store, before the module builds the key.
    return (SessionKey) ud.e_2.d(
        module.provideSessionKey(serialNumberProvider.get(), cipherKeyProvider.get()));
  }

  /**
   * The only way to get this factory, since its constructor is private.
   */
  public static SessionTokenProviderFactory create(SecurityModule module,
      se.c_2<getSerialNumber> serialNumberProvider, se.c_2<StringPreferenceStore> cipherKeyProvider) {
    return new SessionTokenProviderFactory(module, serialNumberProvider, cipherKeyProvider);
  }
}
