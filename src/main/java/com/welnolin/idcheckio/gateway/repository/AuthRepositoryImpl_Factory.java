/*
 * Supplies a new AuthRepositoryImpl on each get(). The ApiExecutor and the CoroutineDispatcher are
 * fetched from their providers at call time, in that order, and passed to newInstance.
 */
package com.welnolin.idcheckio.gateway.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import javax.inject.Provider;

public final class AuthRepositoryImpl_Factory implements Provider<AuthRepositoryImpl> {
  private final Provider<ApiExecutor> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AuthRepositoryImpl_Factory(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AuthRepositoryImpl_Factory create(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AuthRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * The argument order, api then dispatcher, follows the AuthRepositoryImpl constructor; nothing
   * is cached, so each call makes a separate repository.
   */
  public static AuthRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new AuthRepositoryImpl(api, dispatcher);
  }

  @Override
  public AuthRepositoryImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
