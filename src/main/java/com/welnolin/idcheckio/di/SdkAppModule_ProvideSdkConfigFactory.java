package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.ips.utils.SdkConfig;

import provider.PassRepository;

import checks.KodeinInjection;

/**
 * Each get() calls provideSdkConfig again. Whether callers share one SdkConfig is decided by
 * SdkAppModule.
 */
public final class SdkAppModule_ProvideSdkConfigFactory implements PassRepository<SdkConfig> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideSdkConfigFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideSdkConfigFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideSdkConfigFactory(module);
  }

  /**
   * The result passes KodeinInjection.checkNotNull before it is returned.
   */
  public static SdkConfig provideSdkConfig(SdkAppModule instance) {
    return KodeinInjection.checkNotNull(instance.provideSdkConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SdkConfig get() {
    return provideSdkConfig(module);
  }
}
