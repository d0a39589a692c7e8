/*
 * Produces StartOnboardingUseCase from providers of the token repository, the IPS repository and
 * the IpsState. Like the other use-case factories, it keeps only providers and defers all
 * resolution to get(), building one new use case per call. Its IpsState provider has the same type
 * that the view-model factories and the other use-case factories take. So if a single shared state
 * instance is bound, onboarding and the later page and document steps all act on that one state.
 */
package com.welnolin.idcheckio.ips.usecase;

import com.welnolin.idcheckio.gateway.repository.IpsRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.common.IpsState;

import javax.inject.Provider;

public final class StartOnboardingUseCase_Factory implements Provider {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<IpsRepository> ipsRepositoryProvider;

  private final Provider<IpsState> ipsStateProvider;

  public StartOnboardingUseCase_Factory(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<IpsRepository> ipsRepositoryProvider,
      Provider<IpsState> ipsStateProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.ipsRepositoryProvider = ipsRepositoryProvider;
    this.ipsStateProvider = ipsStateProvider;
  }

  public static StartOnboardingUseCase_Factory create(
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<IpsRepository> ipsRepositoryProvider,
      Provider<IpsState> ipsStateProvider) {
    return new StartOnboardingUseCase_Factory(tokenRepositoryProvider, ipsRepositoryProvider, ipsStateProvider);
  }

  @Override
  public StartOnboardingUseCase get() {
    return newInstance(tokenRepositoryProvider.get(), ipsRepositoryProvider.get(), ipsStateProvider.get());
  }

  public static StartOnboardingUseCase newInstance(TokenRepository tokenRepository,
      IpsRepository ipsRepository, IpsState ipsState) {
    return new StartOnboardingUseCase(tokenRepository, ipsRepository, ipsState);
  }
}
