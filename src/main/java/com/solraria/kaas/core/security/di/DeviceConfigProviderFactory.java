/*
 * Provider that builds a Vault on each get by calling SecurityModule.provideDeviceConfig, which
 * creates an AndroidKeystoreVault from the module's moduleId; a null result fails
 * checkNotNullFromProvides.
 */
package com.solraria.kaas.core.security.di;

import app.vault.Vault;

/**
 * This class is responsible for creation/construction of {@link Vault}
 */
public final class DeviceConfigProviderFactory implements javax.inject.Provider {

  private final SecurityModule module;

  private DeviceConfigProviderFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return (Vault) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceConfig());
  }

  public static DeviceConfigProviderFactory create(SecurityModule module) {
    return new DeviceConfigProviderFactory(module);
  }
}
