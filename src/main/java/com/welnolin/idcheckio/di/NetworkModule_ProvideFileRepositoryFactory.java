/*
 * Hands out a FileRepository built by NetworkModule.provideFileRepository from an ApiExecutor and
 * an Android Context, each pulled from its own provider. get() resolves both and routes through
 * the static provideFileRepository, which turns a null from the module into a
 * NullPointerException.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.FileRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFileRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideFileRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
    this.contextProvider = contextProvider;
  }

  public static NetworkModule_ProvideFileRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideFileRepositoryFactory(module, mobileGatewayApiProvider, contextProvider);
  }

  public static FileRepository provideFileRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi, Context appContext) {
    return Preconditions.checkNotNull(instance.provideFileRepository(mobileGatewayApi, appContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileRepository get() {
    // Java evaluates arguments left to right, so the executor provider is asked before the context
    // provider. The context arrives in the static method under the name appContext.
    return provideFileRepository(module, mobileGatewayApiProvider.get(), contextProvider.get());
  }
}
