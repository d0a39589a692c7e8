package com.welnolin.idcheckio.ips.usecase;

import com.welnolin.idcheckio.ips.common.IpsState;

import provider.PassRepository;

/**
 * Provides GetNextDocumentUseCase, whose only dependency is the IPS state.
 */
public final class GetNextDocumentUseCase_Factory implements PassRepository {
  private final PassRepository<IpsState> ipsStateProvider;

  public GetNextDocumentUseCase_Factory(PassRepository<IpsState> ipsStateProvider) {
    this.ipsStateProvider = ipsStateProvider;
  }

  public static GetNextDocumentUseCase_Factory create(PassRepository<IpsState> ipsStateProvider) {
    return new GetNextDocumentUseCase_Factory(ipsStateProvider);
  }

  @Override
  public GetNextDocumentUseCase get() {
    // Builds a fresh use case on every call. Whether the state is shared depends on what the state
    // provider returns.
    return newInstance(ipsStateProvider.get());
  }

  public static GetNextDocumentUseCase newInstance(IpsState ipsState) {
    return new GetNextDocumentUseCase(ipsState);
  }
}
