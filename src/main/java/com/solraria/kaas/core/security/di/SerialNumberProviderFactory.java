/*
 * Provider whose get returns a new getSerialNumber from SecurityModule.provideSerialNumber;
 * SerialCertificateProviderFactory and SessionTokenProviderFactory each take a Provider of this
 * type as their serial number source.
 */
package com.solraria.kaas.core.security.di;

import com.solraria.kaas.core.security.core.getSerialNumber;

/**
 * This class creates/constructs instances of {@link getSerialNumber}
 */
public final class SerialNumberProviderFactory implements javax.inject.Provider {

  private final SecurityModule module;

  private SerialNumberProviderFactory(SecurityModule module) {
    this.module = module;
  }


  @Override
  public final Object get() {
    return (getSerialNumber) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSerialNumber());
  }

  public static SerialNumberProviderFactory create(SecurityModule module) {
    return new SerialNumberProviderFactory(module);
  }
}
