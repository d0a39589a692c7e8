package com.welnolin.idcheckio.ips.usecase;

import com.welnolin.idcheckio.gateway.repository.IpsRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.common.IpsState;

import provider.PassRepository;

/**
 * Creates StartOnboardingUseCase from the token repository, the IPS repository and the IPS state.
 */
public final class StartOnboardingUseCase_Factory implements PassRepository {
  private final PassRepository<TokenRepository> tokenRepositoryProvider;

  private final PassRepository<IpsRepository> ipsRepositoryProvider;

  private final PassRepository<IpsState> ipsStateProvider;

  public StartOnboardingUseCase_Factory(PassRepository<TokenRepository> tokenRepositoryProvider,
      PassRepository<IpsRepository> ipsRepositoryProvider,
      PassRepository<IpsState> ipsStateProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.ipsRepositoryProvider = ipsRepositoryProvider;
    this.ipsStateProvider = ipsStateProvider;
  }

  public static StartOnboardingUseCase_Factory create(
      PassRepository<TokenRepository> tokenRepositoryProvider,
      PassRepository<IpsRepository> ipsRepositoryProvider,
      PassRepository<IpsState> ipsStateProvider) {
    return new StartOnboardingUseCase_Factory(tokenRepositoryProvider, ipsRepositoryProvider, ipsStateProvider);
  }

  @Override
  public StartOnboardingUseCase get() {
    // Resolves the providers in constructor order on every call. The use case is new each time,
    // but the repositories and state are whatever their providers hand back.
    return newInstance(tokenRepositoryProvider.get(), ipsRepositoryProvider.get(), ipsStateProvider.get());
  }

  /**
   * Usable without providers when all three dependencies are already at hand.
   */
  public static StartOnboardingUseCase newInstance(TokenRepository tokenRepository,
      IpsRepository ipsRepository, IpsState ipsState) {
    return new StartOnboardingUseCase(tokenRepository, ipsRepository, ipsState);
  }
}
