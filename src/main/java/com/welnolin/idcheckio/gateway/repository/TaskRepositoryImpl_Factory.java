/*
 * Supplies TaskRepositoryImpl instances built from an ApiExecutor and a CoroutineDispatcher. get()
 * asks each provider once, api first, and passes the results to newInstance, which constructs a
 * new repository on each call.
 */
package com.welnolin.idcheckio.gateway.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import javax.inject.Provider;

public final class TaskRepositoryImpl_Factory implements Provider<TaskRepositoryImpl> {
  private final Provider<ApiExecutor> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TaskRepositoryImpl_Factory(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static TaskRepositoryImpl_Factory create(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TaskRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand; the argument order
   * matches the TaskRepositoryImpl constructor.
   */
  public static TaskRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new TaskRepositoryImpl(api, dispatcher);
  }

  @Override
  public TaskRepositoryImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
