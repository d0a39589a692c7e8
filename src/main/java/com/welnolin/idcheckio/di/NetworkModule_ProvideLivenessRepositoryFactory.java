/*
 * Returns a LivenessRepository from NetworkModule.provideLivenessRepository, given the ApiExecutor
 * resolved from its provider. get() and the static provideLivenessRepository share one path, so
 * the non-null check applies whether the repository comes through the factory or is built
 * directly.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.LivenessRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLivenessRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideLivenessRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  public static NetworkModule_ProvideLivenessRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideLivenessRepositoryFactory(module, mobileGatewayApiProvider);
  }

  /**
   * Lets a caller that already has the module and the executor obtain the repository without a
   * Provider. A null from the module raises NullPointerException.
   */
  public static LivenessRepository provideLivenessRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    return Preconditions.checkNotNull(instance.provideLivenessRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LivenessRepository get() {
    return provideLivenessRepository(module, mobileGatewayApiProvider.get());
  }
}
