/*
 * Hands out an IFileReader by calling SdkAppModule.provideFileReader with a Context pulled from
 * the stored Context provider. get() fetches that Context and forwards it, with the module, to the
 * static method. If the module returns null, that method throws a NullPointerException with the
 * shown message.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import com.welnolin.idcheckio.sdk.utils.IFileReader;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideFileReaderFactory implements Provider<IFileReader> {
  private final SdkAppModule module;

  private final Provider<Context> contextProvider;

  public SdkAppModule_ProvideFileReaderFactory(
      SdkAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkAppModule_ProvideFileReaderFactory create(
      SdkAppModule module, Provider<Context> contextProvider) {
    return new SdkAppModule_ProvideFileReaderFactory(module, contextProvider);
  }

  /**
   * Static, so code that already holds the module and a Context can skip the provider. The result
   * goes through Preconditions.checkNotNull.
   */
  public static IFileReader provideFileReader(SdkAppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideFileReader(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IFileReader get() {
    // Each call asks contextProvider for a Context again and calls the module again; nothing is
    // kept here, so repeated calls return whatever the module builds each time.
    return provideFileReader(module, contextProvider.get());
  }
}
