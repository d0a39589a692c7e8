package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.IViewSizeInterceptor;

import provider.PassRepository;

import checks.KodeinInjection;

/**
 * Takes only the module. Each get() calls provideViewSizeInterceptor again, and whether the
 * instance is shared is decided by SdkAppModule.
 */
public final class SdkAppModule_ProvideViewSizeInterceptorFactory implements PassRepository<IViewSizeInterceptor> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideViewSizeInterceptorFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideViewSizeInterceptorFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideViewSizeInterceptorFactory(module);
  }

  /**
   * The module's result passes KodeinInjection.checkNotNull before it is returned.
   */
  public static IViewSizeInterceptor provideViewSizeInterceptor(SdkAppModule instance) {
    return KodeinInjection.checkNotNull(instance.provideViewSizeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IViewSizeInterceptor get() {
    return provideViewSizeInterceptor(module);
  }
}
