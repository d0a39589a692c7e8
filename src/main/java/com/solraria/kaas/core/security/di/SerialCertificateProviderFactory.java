/*
 * Provider that builds a SerialCertificate through SecurityModule.provideSerialCertificate,
 * feeding it the getSerialNumber obtained from another provider.
 */
package com.solraria.kaas.core.security.di;

import certificate.SerialCertificate;

import com.solraria.kaas.core.security.core.getSerialNumber;

/**
 * This class creates/constructs instances of {@link SerialCertificate}.
 */
public final class SerialCertificateProviderFactory implements javax.inject.Provider {

  private final SecurityModule module;

  private final javax.inject.Provider<getSerialNumber> serialNumberProvider;

  private SerialCertificateProviderFactory(SecurityModule module, javax.inject.Provider<getSerialNumber> serialNumberProvider) {
    this.module = module;
    this.serialNumberProvider = serialNumberProvider;
  }

  @Override
  public final Object get() {
    // serialNumberProvider.get() is called on every get, so whether certificates share one serial
    // number source depends on that provider; a null certificate fails checkNotNullFromProvides.
    return (SerialCertificate) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSerialCertificate(serialNumberProvider.get()));
  }

  public static SerialCertificateProviderFactory create(SecurityModule module,
      javax.inject.Provider<getSerialNumber> serialNumberProvider) {
    return new SerialCertificateProviderFactory(module, serialNumberProvider);
  }
}
