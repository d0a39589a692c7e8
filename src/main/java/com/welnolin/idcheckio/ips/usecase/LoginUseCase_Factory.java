/*
 * Builds LoginUseCase from a token repository and an auth repository. Each is held as a provider
 * and resolved only inside get(), so every call yields a new use case wired to whatever
 * repositories the providers return at that moment.
 */
package com.welnolin.idcheckio.ips.usecase;

import com.welnolin.idcheckio.gateway.repository.AuthRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Provider {
  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginUseCase_Factory(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static LoginUseCase_Factory create(Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginUseCase_Factory(tokenRepositoryProvider, authRepositoryProvider);
  }

  @Override
  public LoginUseCase get() {
    // The token repository is resolved before the auth repository, in the same order that
    // newInstance and the constructor expect.
    return newInstance(tokenRepositoryProvider.get(), authRepositoryProvider.get());
  }

  public static LoginUseCase newInstance(TokenRepository tokenRepository,
      AuthRepository authRepository) {
    return new LoginUseCase(tokenRepository, authRepository);
  }
}
