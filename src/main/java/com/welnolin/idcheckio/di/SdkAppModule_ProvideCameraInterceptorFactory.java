/*
 * Hands out the ICameraInterceptor returned by SdkAppModule.provideCameraInterceptor. The factory
 * has no providers, and get() forwards to the static provideCameraInterceptor, which throws
 * NullPointerException instead of handing out a null interceptor. Nothing is cached, so each
 * request reaches the module.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.module.camera.ICameraInterceptor;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideCameraInterceptorFactory implements Factory {
  private final SdkAppModule module;

  public SdkAppModule_ProvideCameraInterceptorFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideCameraInterceptorFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideCameraInterceptorFactory(module);
  }

  public static ICameraInterceptor provideCameraInterceptor(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideCameraInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ICameraInterceptor get() {
    return provideCameraInterceptor(module);
  }
}
