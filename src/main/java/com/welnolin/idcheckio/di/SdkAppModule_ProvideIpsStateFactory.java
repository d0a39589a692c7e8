package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.ips.common.IpsState;

import provider.PassRepository;

import checks.KodeinInjection;

/**
 * Each get() calls provideIpsState again. Whether callers share one IpsState is decided by
 * SdkAppModule.
 */
public final class SdkAppModule_ProvideIpsStateFactory implements PassRepository<IpsState> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideIpsStateFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideIpsStateFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideIpsStateFactory(module);
  }

  /**
   * The result passes KodeinInjection.checkNotNull before it is returned.
   */
  public static IpsState provideIpsState(SdkAppModule instance) {
    return KodeinInjection.checkNotNull(instance.provideIpsState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IpsState get() {
    return provideIpsState(module);
  }
}
