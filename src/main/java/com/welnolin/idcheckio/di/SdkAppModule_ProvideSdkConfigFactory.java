/*
 * Exposes SdkAppModule.provideSdkConfig through the Provider interface. get() delegates to the
 * static provideSdkConfig, which rejects a null config with a NullPointerException before anything
 * reaches the caller.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideSdkConfigFactory implements Provider<SdkConfig> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideSdkConfigFactory(SdkAppModule module) {
    this.module = module;
  }

  /**
   * Equivalent to the constructor; the module is stored as given and is first used when get() is
   * called.
   */
  public static SdkAppModule_ProvideSdkConfigFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideSdkConfigFactory(module);
  }

  /**
   * The result passes Preconditions.checkNotNull before it is returned.
   */
  public static SdkConfig provideSdkConfig(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideSdkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SdkConfig get() {
    // The module is asked again on each call, so whether one SdkConfig is shared depends on the
    // module.
    return provideSdkConfig(module);
  }
}
