/*
 * Builds an IDeviceCapabilitiesBuilder through SdkAppModule.provideDeviceCapabilitiesBuilder from
 * a Context. The Context comes from a provider stored at construction and is resolved each time
 * get() runs. The static provideDeviceCapabilitiesBuilder then performs the module call and
 * rejects a null builder with NullPointerException.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideDeviceCapabilitiesBuilderFactory implements Factory {
  private final SdkAppModule module;

  private final Provider<Context> contextProvider;

  public SdkAppModule_ProvideDeviceCapabilitiesBuilderFactory(SdkAppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkAppModule_ProvideDeviceCapabilitiesBuilderFactory create(SdkAppModule module,
      Provider<Context> contextProvider) {
    return new SdkAppModule_ProvideDeviceCapabilitiesBuilderFactory(module, contextProvider);
  }

  /**
   * Callable directly when a Context is already available, bypassing the provider; the non-null
   * check still applies.
   */
  public static IDeviceCapabilitiesBuilder provideDeviceCapabilitiesBuilder(SdkAppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideDeviceCapabilitiesBuilder(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IDeviceCapabilitiesBuilder get() {
    return provideDeviceCapabilitiesBuilder(module, contextProvider.get());
  }
}
