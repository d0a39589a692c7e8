/*
 * Creates a StartOnboardingUseCase from NetworkModule.provideStartOnboardingUseCase, which needs a
 * TokenRepository, an IpsRepository and an IpsState. The three providers are stored at
 * construction and left untouched until get() runs. They are then resolved in argument order
 * (token repository, IpsRepository, state) and passed to the static method, which rejects a null
 * result. Nothing is cached here, so each get() repeats all three lookups and the module call.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.repository.IpsRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideStartOnboardingUseCaseFactory implements Factory {
  private final NetworkModule module;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<IpsRepository> ipsRepositoryProvider;

  private final Provider<IpsState> ipsStateProvider;

  public NetworkModule_ProvideStartOnboardingUseCaseFactory(NetworkModule module,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<IpsRepository> ipsRepositoryProvider,
      Provider<IpsState> ipsStateProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.ipsRepositoryProvider = ipsRepositoryProvider;
    this.ipsStateProvider = ipsStateProvider;
  }

  public static NetworkModule_ProvideStartOnboardingUseCaseFactory create(NetworkModule module,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<IpsRepository> ipsRepositoryProvider,
      Provider<IpsState> ipsStateProvider) {
    return new NetworkModule_ProvideStartOnboardingUseCaseFactory(module, tokenRepositoryProvider, ipsRepositoryProvider, ipsStateProvider);
  }

  /**
   * The IpsRepository arrives under the parameter name ipsToRepository and is passed in the second
   * position, between the token repository and the state. A null from the module throws
   * NullPointerException with the message below.
   */
  public static StartOnboardingUseCase provideStartOnboardingUseCase(NetworkModule instance,
      TokenRepository tokenRepository, IpsRepository ipsToRepository, IpsState ipsState) {
    return Preconditions.checkNotNull(instance.provideStartOnboardingUseCase(tokenRepository, ipsToRepository, ipsState),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StartOnboardingUseCase get() {
    return provideStartOnboardingUseCase(module, tokenRepositoryProvider.get(), ipsRepositoryProvider.get(), ipsStateProvider.get());
  }
}
