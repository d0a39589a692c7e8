/*
 * Yields a GetNextDocumentUseCase by feeding the IpsState from its provider into
 * NetworkModule.provideGetNextDocumentUseCase. get() does the provider lookup, and the static
 * provideGetNextDocumentUseCase serves callers that already hold both the module and the state.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetNextDocumentUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGetNextDocumentUseCaseFactory implements Factory {
  private final NetworkModule module;

  private final Provider<IpsState> ipsStateProvider;

  public NetworkModule_ProvideGetNextDocumentUseCaseFactory(NetworkModule module,
      Provider<IpsState> ipsStateProvider) {
    this.module = module;
    this.ipsStateProvider = ipsStateProvider;
  }

  public static NetworkModule_ProvideGetNextDocumentUseCaseFactory create(NetworkModule module,
      Provider<IpsState> ipsStateProvider) {
    return new NetworkModule_ProvideGetNextDocumentUseCaseFactory(module, ipsStateProvider);
  }

  public static GetNextDocumentUseCase provideGetNextDocumentUseCase(NetworkModule instance,
      IpsState ipsState) {
    // When the module returns null, this fails with NullPointerException and the message below
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNull(instance.provideGetNextDocumentUseCase(ipsState), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetNextDocumentUseCase get() {
    return provideGetNextDocumentUseCase(module, ipsStateProvider.get());
  }
}
