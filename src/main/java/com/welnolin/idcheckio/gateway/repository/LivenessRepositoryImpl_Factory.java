/*
 * Produces a new LivenessRepositoryImpl on each get(), pairing the ApiExecutor from apiProvider
 * with the CoroutineDispatcher from dispatcherProvider. Both values are looked up at call time and
 * passed through newInstance to the constructor.
 */
package com.welnolin.idcheckio.gateway.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import javax.inject.Provider;

public final class LivenessRepositoryImpl_Factory implements Provider<LivenessRepositoryImpl> {
  private final Provider<ApiExecutor> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public LivenessRepositoryImpl_Factory(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LivenessRepositoryImpl_Factory create(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LivenessRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Static route for a caller that already has both dependencies; the order, api then dispatcher,
   * matches the LivenessRepositoryImpl constructor.
   */
  public static LivenessRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new LivenessRepositoryImpl(api, dispatcher);
  }

  @Override
  public LivenessRepositoryImpl get() {
    // No instance is kept, so each call yields a separate repository.
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
