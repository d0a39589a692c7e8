/*
 * Obtains a TokenRepository from NetworkModule.provideTokenRepository, which takes no arguments.
 * The factory holds only the module, and with no provider to resolve, get() and the static method
 * do the same work. Each call reaches the module method again and rejects a null result with
 * NullPointerException.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.repository.TokenRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTokenRepositoryFactory implements Factory {
  private final NetworkModule module;

  public NetworkModule_ProvideTokenRepositoryFactory(NetworkModule module) {
    this.module = module;
  }

  public static NetworkModule_ProvideTokenRepositoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideTokenRepositoryFactory(module);
  }

  public static TokenRepository provideTokenRepository(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideTokenRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TokenRepository get() {
    return provideTokenRepository(module);
  }
}
