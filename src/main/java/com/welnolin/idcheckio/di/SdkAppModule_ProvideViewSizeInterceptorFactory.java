/*
 * Makes SdkAppModule.provideViewSizeInterceptor available as a Provider of IViewSizeInterceptor.
 * get() calls the static provideViewSizeInterceptor, and that method throws a NullPointerException
 * if the module returns null, so callers never receive null from this factory.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.IViewSizeInterceptor;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideViewSizeInterceptorFactory implements Provider<IViewSizeInterceptor> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideViewSizeInterceptorFactory(SdkAppModule module) {
    this.module = module;
  }

  /**
   * Same as the constructor: wraps the module without calling it, so nothing is built until get().
   */
  public static SdkAppModule_ProvideViewSizeInterceptorFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideViewSizeInterceptorFactory(module);
  }

  /**
   * The module's result passes Preconditions.checkNotNull before it is returned.
   */
  public static IViewSizeInterceptor provideViewSizeInterceptor(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideViewSizeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IViewSizeInterceptor get() {
    // The module is called on every get(); sharing a single interceptor instance has to happen
    // inside the module.
    return provideViewSizeInterceptor(module);
  }
}
