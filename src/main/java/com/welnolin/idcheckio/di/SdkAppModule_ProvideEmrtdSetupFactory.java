/*
 * Returns the IEmrtdSetup produced by SdkAppModule.provideEmrtdSetup, which takes no arguments.
 * get() delegates to the static provideEmrtdSetup, which throws NullPointerException with a fixed
 * message rather than returning null. No instance is kept between calls.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideEmrtdSetupFactory implements Factory {
  private final SdkAppModule module;

  public SdkAppModule_ProvideEmrtdSetupFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideEmrtdSetupFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideEmrtdSetupFactory(module);
  }

  public static IEmrtdSetup provideEmrtdSetup(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideEmrtdSetup(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IEmrtdSetup get() {
    return provideEmrtdSetup(module);
  }
}
