/*
 * Obtains a GetNextPageUseCase from NetworkModule.provideGetNextPageUseCase, which takes an
 * IpsState and an Android Context. Both come from providers held since construction and are
 * resolved each time get() runs, the state first and the context second. The result is not cached
 * here.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGetNextPageUseCaseFactory implements Factory {
  private final NetworkModule module;

  private final Provider<IpsState> ipsStateProvider;

  /**
   * Yields the Context that the module method receives as applicationContext.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideGetNextPageUseCaseFactory(NetworkModule module,
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.ipsStateProvider = ipsStateProvider;
    this.contextProvider = contextProvider;
  }

  public static NetworkModule_ProvideGetNextPageUseCaseFactory create(NetworkModule module,
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideGetNextPageUseCaseFactory(module, ipsStateProvider, contextProvider);
  }

  /**
   * A null result from the module method throws NullPointerException with the message below.
   */
  public static GetNextPageUseCase provideGetNextPageUseCase(NetworkModule instance,
      IpsState ipsState, Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideGetNextPageUseCase(ipsState, applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetNextPageUseCase get() {
    return provideGetNextPageUseCase(module, ipsStateProvider.get(), contextProvider.get());
  }
}
