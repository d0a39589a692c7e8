/*
 * Builds a new FileRepositoryImpl on every get(). It reads the ApiExecutor, the Context and the
 * CoroutineDispatcher from their providers in that order, then passes them to newInstance. Of the
 * repository factories in the gateway.repository package, only this one also needs a Context.
 */
package com.welnolin.idcheckio.gateway.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;

import javax.inject.Provider;

public final class FileRepositoryImpl_Factory implements Provider<FileRepositoryImpl> {
  private final Provider<ApiExecutor> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FileRepositoryImpl_Factory(Provider<ApiExecutor> apiProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static FileRepositoryImpl_Factory create(Provider<ApiExecutor> apiProvider,
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FileRepositoryImpl_Factory(apiProvider, contextProvider, dispatcherProvider);
  }

  /**
   * Parameter order is api, context, dispatcher, matching the FileRepositoryImpl constructor;
   * reordering the constructor means reordering this call too.
   */
  public static FileRepositoryImpl newInstance(ApiExecutor api, Context context,
      CoroutineDispatcher dispatcher) {
    return new FileRepositoryImpl(api, context, dispatcher);
  }

  @Override
  public FileRepositoryImpl get() {
    // The three providers are queried on every call, so one Context or dispatcher is shared only
    // if those providers return the same object.
    return newInstance(apiProvider.get(), contextProvider.get(), dispatcherProvider.get());
  }
}
