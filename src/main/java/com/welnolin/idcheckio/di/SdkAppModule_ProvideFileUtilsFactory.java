/*
 * Supplies an IFileUtils by passing the stored SdkAppModule and a freshly fetched Context to the
 * module's provideFileUtils. get() and the static provideFileUtils share one path, so a null from
 * the module ends in a NullPointerException instead of a null result.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import com.welnolin.idcheckio.sdk.utils.IFileUtils;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideFileUtilsFactory implements Provider<IFileUtils> {
  private final SdkAppModule module;

  private final Provider<Context> contextProvider;

  public SdkAppModule_ProvideFileUtilsFactory(
      SdkAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkAppModule_ProvideFileUtilsFactory create(
      SdkAppModule module, Provider<Context> contextProvider) {
    return new SdkAppModule_ProvideFileUtilsFactory(module, contextProvider);
  }

  /**
   * Static so that a caller already holding the module and a Context can skip the provider; get()
   * goes through it as well.
   */
  public static IFileUtils provideFileUtils(SdkAppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFileUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IFileUtils get() {
    return provideFileUtils(module, contextProvider.get());
  }
}
