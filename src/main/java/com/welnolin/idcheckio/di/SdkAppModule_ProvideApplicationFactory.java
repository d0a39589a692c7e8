/*
 * Returns the Application produced by SdkAppModule.provideApplication; the factory has no
 * dependencies of its own. get() simply calls the static provideApplication, which throws
 * NullPointerException with a fixed message if the module returns null.
 */
package com.welnolin.idcheckio.di;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideApplicationFactory implements Factory {
  private final SdkAppModule module;

  public SdkAppModule_ProvideApplicationFactory(SdkAppModule module) {
    this.module = module;
  }

  public static SdkAppModule_ProvideApplicationFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }
}
