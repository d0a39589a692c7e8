/*
 * Builds an ActivationRepositoryImpl from an ApiExecutor and a CoroutineDispatcher, each taken
 * from its own provider. get() reads the api provider first and the dispatcher provider second,
 * then hands both to newInstance, which calls the constructor.
 */
package com.welnolin.idcheckio.gateway.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import javax.inject.Provider;

public final class ActivationRepositoryImpl_Factory implements Provider<ActivationRepositoryImpl> {
  private final Provider<ApiExecutor> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ActivationRepositoryImpl_Factory(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ActivationRepositoryImpl_Factory create(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ActivationRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Static so that a caller holding both dependencies can skip the providers; it constructs a new
   * repository on every call.
   */
  public static ActivationRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new ActivationRepositoryImpl(api, dispatcher);
  }

  @Override
  public ActivationRepositoryImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
