/*
 * Produces an IpsState from SdkAppModule.provideIpsState and holds no state beyond the module.
 * Calls flow from get() to the static provideIpsState and then to the module; a null result throws
 * a NullPointerException.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.ips.common.IpsState;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SdkAppModule_ProvideIpsStateFactory implements Provider<IpsState> {
  private final SdkAppModule module;

  public SdkAppModule_ProvideIpsStateFactory(SdkAppModule module) {
    this.module = module;
  }

  /**
   * Returns a new factory on every call; two factories over one module still share that module.
   */
  public static SdkAppModule_ProvideIpsStateFactory create(SdkAppModule module) {
    return new SdkAppModule_ProvideIpsStateFactory(module);
  }

  /**
   * The result passes Preconditions.checkNotNull before it is returned.
   */
  public static IpsState provideIpsState(SdkAppModule instance) {
    return Preconditions.checkNotNull(instance.provideIpsState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IpsState get() {
    // Nothing is cached, so every get() reaches the module method again.
    return provideIpsState(module);
  }
}
