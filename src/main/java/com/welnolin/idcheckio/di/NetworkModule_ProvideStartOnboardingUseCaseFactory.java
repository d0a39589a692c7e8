package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.repository.IpsRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * Wraps NetworkModule.provideStartOnboardingUseCase, built from a TokenRepository, an
 * IpsRepository and the IpsState. All three are held as providers and resolved only at get().
 */
public final class NetworkModule_ProvideStartOnboardingUseCaseFactory implements Factory {
  private final NetworkModule module;

  private final Factory<TokenRepository> tokenRepositoryProvider;

  private final Factory<IpsRepository> ipsRepositoryProvider;

  private final Factory<IpsState> ipsStateProvider;

  public NetworkModule_ProvideStartOnboardingUseCaseFactory(NetworkModule module,
      Factory<TokenRepository> tokenRepositoryProvider,
      Factory<IpsRepository> ipsRepositoryProvider,
      Factory<IpsState> ipsStateProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.ipsRepositoryProvider = ipsRepositoryProvider;
    this.ipsStateProvider = ipsStateProvider;
  }

  public static NetworkModule_ProvideStartOnboardingUseCaseFactory create(NetworkModule module,
      Factory<TokenRepository> tokenRepositoryProvider,
      Factory<IpsRepository> ipsRepositoryProvider,
      Factory<IpsState> ipsStateProvider) {
    return new NetworkModule_ProvideStartOnboardingUseCaseFactory(module, tokenRepositoryProvider, ipsRepositoryProvider, ipsStateProvider);
  }

  public static StartOnboardingUseCase provideStartOnboardingUseCase(NetworkModule instance,
      TokenRepository tokenRepository, IpsRepository ipsToRepository, IpsState ipsState) {
    // The IpsRepository arrives as ipsToRepository and is passed in the module's parameter order.
    // The result is null-checked as a non-nullable binding.
    return Preconditions.checkNotNull(instance.provideStartOnboardingUseCase(tokenRepository, ipsToRepository, ipsState),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StartOnboardingUseCase get() {
    // Arguments resolve left to right: token repository, then IPS repository, then IpsState. No
    // instance is kept between calls.
    return provideStartOnboardingUseCase(module, tokenRepositoryProvider.get(), ipsRepositoryProvider.get(), ipsStateProvider.get());
  }
}
