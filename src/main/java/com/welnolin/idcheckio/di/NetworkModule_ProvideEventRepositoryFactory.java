/*
 * Produces an EventRepository by passing the ApiExecutor from its provider into
 * NetworkModule.provideEventRepository. The factory stores only the module and the provider, so
 * every get() asks the provider again and calls the module method again.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.EventRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideEventRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideEventRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  public static NetworkModule_ProvideEventRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideEventRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static EventRepository provideEventRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    return Preconditions.checkNotNull(instance.provideEventRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventRepository get() {
    // The executor is resolved at call time, not at construction. The provider is therefore not
    // touched until an EventRepository is actually requested.
    return provideEventRepository(module, mobileGatewayApiProvider.get());
  }
}
