/*
 * Builds a DocumentRepository for injection by handing an ApiExecutor, fetched from its provider,
 * to NetworkModule.provideDocumentRepository. get() resolves the executor and then calls the
 * static provideDocumentRepository, which rejects a null result. The factory keeps no result
 * between calls.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.DocumentRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideDocumentRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideDocumentRepositoryFactory(
      NetworkModule module, Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  public static NetworkModule_ProvideDocumentRepositoryFactory create(
      NetworkModule module, Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideDocumentRepositoryFactory(module, mobileGatewayApiProvider);
  }

  /**
   * Can be called directly when the caller already holds the module and the executor. A null from
   * the module method throws NullPointerException carrying the message below, so null is never
   * injected.
   */
  public static DocumentRepository provideDocumentRepository(
      NetworkModule instance, ApiExecutor mobileGatewayApi) {
    return Preconditions.checkNotNull(instance.provideDocumentRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DocumentRepository get() {
    return provideDocumentRepository(module, mobileGatewayApiProvider.get());
  }
}
