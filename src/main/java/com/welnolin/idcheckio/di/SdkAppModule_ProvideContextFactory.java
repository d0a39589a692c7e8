package com.welnolin.idcheckio.di;

import android.content.Context;

import inject.PassRepository;

import util.KodeinInjection;

/**
 * Wraps SdkAppModule.provideContext. It has no dependencies, so only the module is held.
 */
public final class SdkAppModule_ProvideContextFactory implements PassRepository {
  private final SdkAppModule module;

  public SdkAppModule_ProvideContextFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideContextFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(SdkAppModule instance) {
    // The result is null-checked as a non-nullable binding, and it is not cached here.
    return KodeinInjection.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
