/*
 * Builds GetNextDocumentUseCase from a single IpsState provider. Every get() asks the provider
 * again and constructs a new use case around the result.
 */
package com.welnolin.idcheckio.ips.usecase;

import com.welnolin.idcheckio.ips.common.IpsState;

import javax.inject.Provider;

public final class GetNextDocumentUseCase_Factory implements Provider {
  private final Provider<IpsState> ipsStateProvider;

  public GetNextDocumentUseCase_Factory(Provider<IpsState> ipsStateProvider) {
    this.ipsStateProvider = ipsStateProvider;
  }

  public static GetNextDocumentUseCase_Factory create(Provider<IpsState> ipsStateProvider) {
    return new GetNextDocumentUseCase_Factory(ipsStateProvider);
  }

  @Override
  public GetNextDocumentUseCase get() {
    return newInstance(ipsStateProvider.get());
  }

  /**
   * Takes the state directly, for callers that already hold an IpsState instance.
   */
  public static GetNextDocumentUseCase newInstance(IpsState ipsState) {
    return new GetNextDocumentUseCase(ipsState);
  }
}
