/*
 * Wraps SdkAppModule.provideFocusIgnore as a Provider. The module is its only state, and get()
 * routes through the static provideFocusIgnore so that the null check applies on every call.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.sdk.module.camera.IFocusIgnore;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideFocusIgnoreFactory implements Provider<IFocusIgnore> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideFocusIgnoreFactory(SdkAppModule module) {
    this.module = module;
  }

  /**
   * Gives the same result as calling the constructor; a null module is not rejected here and fails
   * only when get() runs.
   */
  public static SdkAppModule_ProvideFocusIgnoreFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideFocusIgnoreFactory(module);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before it is returned to the
   * caller.
   */
  public static IFocusIgnore provideFocusIgnore(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideFocusIgnore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IFocusIgnore get() {
    // The module method runs again on each call; any reuse of one IFocusIgnore has to come from
    // the module itself.
    return provideFocusIgnore(module);
  }
}
