package com.welnolin.idcheckio.gateway.repository;

import coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import provider.PassRepository;

/**
 * Each get() builds a new DocumentRepositoryImpl. The ApiExecutor and dispatcher are read from
 * their providers at call time, and nothing is cached here.
 */
public final class DocumentRepositoryImpl_Factory implements PassRepository<DocumentRepositoryImpl> {
  private final PassRepository<ApiExecutor> apiProvider;

  private final PassRepository<CoroutineDispatcher> dispatcherProvider;

  public DocumentRepositoryImpl_Factory(PassRepository<ApiExecutor> apiProvider,
      PassRepository<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DocumentRepositoryImpl_Factory create(PassRepository<ApiExecutor> apiProvider,
      PassRepository<CoroutineDispatcher> dispatcherProvider) {
    return new DocumentRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * The arguments are passed in constructor order: api first, then dispatcher.
   */
  public static DocumentRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new DocumentRepositoryImpl(api, dispatcher);
  }

  @Override
  public DocumentRepositoryImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
