/*
 * Creates DocumentRepositoryImpl instances from two providers, one for the ApiExecutor and one for
 * the CoroutineDispatcher. get() fetches both on every call and routes them through newInstance,
 * so each call returns a new repository wired with whatever those providers yield.
 */
package com.welnolin.idcheckio.gateway.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import javax.inject.Provider;

public final class DocumentRepositoryImpl_Factory implements Provider<DocumentRepositoryImpl> {
  private final Provider<ApiExecutor> apiProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DocumentRepositoryImpl_Factory(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DocumentRepositoryImpl_Factory create(Provider<ApiExecutor> apiProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DocumentRepositoryImpl_Factory(apiProvider, dispatcherProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly; it just runs the
   * constructor with api first and dispatcher second.
   */
  public static DocumentRepositoryImpl newInstance(ApiExecutor api, CoroutineDispatcher dispatcher) {
    return new DocumentRepositoryImpl(api, dispatcher);
  }

  @Override
  public DocumentRepositoryImpl get() {
    return newInstance(apiProvider.get(), dispatcherProvider.get());
  }
}
