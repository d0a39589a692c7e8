package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.module.camera.IFocusIgnore;

import provider.PassRepository;

import checks.KodeinInjection;

/**
 * Needs no dependency besides the module. Each get() calls provideFocusIgnore on it again.
 */
public final class SdkAppModule_ProvideFocusIgnoreFactory implements PassRepository<IFocusIgnore> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideFocusIgnoreFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideFocusIgnoreFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideFocusIgnoreFactory(module);
  }

  /**
   * The module's result passes through KodeinInjection.checkNotNull before it is returned to the
   * caller.
   */
  public static IFocusIgnore provideFocusIgnore(SdkAppModule instance) {
    return KodeinInjection.checkNotNull(instance.provideFocusIgnore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IFocusIgnore get() {
    return provideFocusIgnore(module);
  }
}
