package com.welnolin.idcheckio.gateway.repository;

import coroutines.CoroutineDispatcher;

import android.content.Context;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import provider.PassRepository;

/**
 * Each get() builds a new FileRepositoryImpl. It resolves three providers at call time, and
 * nothing is cached in this class.
 */
public final class FileRepositoryImpl_Factory implements PassRepository<FileRepositoryImpl> {
  private final PassRepository<ApiExecutor> apiProvider;

  private final PassRepository<Context> contextProvider;

  private final PassRepository<CoroutineDispatcher> dispatcherProvider;

  public FileRepositoryImpl_Factory(PassRepository<ApiExecutor> apiProvider,
      PassRepository<Context> contextProvider,
      PassRepository<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The provider order must match newInstance and the constructor: api, then context, then
   * dispatcher.
   */
  public static FileRepositoryImpl_Factory create(PassRepository<ApiExecutor> apiProvider,
      PassRepository<Context> contextProvider,
      PassRepository<CoroutineDispatcher> dispatcherProvider) {
    return new FileRepositoryImpl_Factory(apiProvider, contextProvider, dispatcherProvider);
  }

  public static FileRepositoryImpl newInstance(ApiExecutor api, Context context,
      CoroutineDispatcher dispatcher) {
    return new FileRepositoryImpl(api, context, dispatcher);
  }

  @Override
  public FileRepositoryImpl get() {
    // The providers are resolved left to right, so the ApiExecutor is obtained before the Context
    // and the dispatcher.
    return newInstance(apiProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }
}
