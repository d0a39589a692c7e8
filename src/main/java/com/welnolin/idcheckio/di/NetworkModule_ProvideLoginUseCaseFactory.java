/*
 * Assembles a LoginUseCase through NetworkModule.provideLoginUseCase from a TokenRepository and an
 * AuthRepository. Each dependency has its own provider and is obtained when get() runs, not when
 * the factory is built. The static provideLoginUseCase performs the module call and the non-null
 * check.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.repository.AuthRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.usecase.LoginUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLoginUseCaseFactory implements Factory {
  private final NetworkModule module;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public NetworkModule_ProvideLoginUseCaseFactory(NetworkModule module,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static NetworkModule_ProvideLoginUseCaseFactory create(NetworkModule module,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new NetworkModule_ProvideLoginUseCaseFactory(module, tokenRepositoryProvider, authRepositoryProvider);
  }

  public static LoginUseCase provideLoginUseCase(NetworkModule instance,
      TokenRepository tokenRepository, AuthRepository authRepository) {
    return Preconditions.checkNotNull(instance.provideLoginUseCase(tokenRepository, authRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginUseCase get() {
    // Argument order fixes the resolution order: the token repository provider is asked before the
    // auth repository provider. This matches the parameter order of the module method.
    return provideLoginUseCase(module, tokenRepositoryProvider.get(), authRepositoryProvider.get());
  }
}
