/*
 * Turns SdkAppModule.provideStepFactory into a Provider of IStepFactory. The only field is the
 * module; get() forwards to the static provideStepFactory, whose null check makes a null step
 * factory throw a NullPointerException.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.manager.steps.IStepFactory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideStepFactoryFactory implements Provider<IStepFactory> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideStepFactoryFactory(SdkAppModule module) {
    this.module = module;
  }

  /**
   * Builds a new factory around the given module; a null module only shows up as an exception on
   * the first get().
   */
  public static SdkAppModule_ProvideStepFactoryFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideStepFactoryFactory(module);
  }

  /**
   * The module's result passes Preconditions.checkNotNull before it is returned.
   */
  public static IStepFactory provideStepFactory(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideStepFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IStepFactory get() {
    // No result is stored here, so each call runs the module's provideStepFactory again.
    return provideStepFactory(module);
  }
}
