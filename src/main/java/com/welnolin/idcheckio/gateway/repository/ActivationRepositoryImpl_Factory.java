package com.welnolin.idcheckio.gateway.repository;

import coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import provider.PassRepository;

/**
 * Each get() builds a new ActivationRepositoryImpl. The ApiExecutor and dispatcher are read from
 * their providers at call time, and nothing is cached here.
 */
public final class ActivationRepositoryImpl_Factory implements PassRepository<ActivationRepositoryImpl> {
  private final PassRepository<ApiExecutor> apiProvider;

  private final PassRepository<CoroutineDispatcher> dispatcherProvider;

  public ActivationRepositoryImpl_Factory(PassRepository<ApiExecutor> apiProvider,
      PassRepository<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ActivationRepositoryImpl_Factory create(PassRepository<ApiExecutor> apiProvider,
      PassRepository<CoroutineDispatcher> dispatcherProvider) {
    return new ActivationRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * The arguments are passed in constructor order: api first, then dispatcher.
   */
  public static ActivationRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new ActivationRepositoryImpl(api, dispatcher);
  }

  @Override
  public ActivationRepositoryImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
