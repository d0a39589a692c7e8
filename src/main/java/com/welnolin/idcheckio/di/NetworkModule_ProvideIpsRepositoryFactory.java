/*
 * Makes an IpsRepository by handing the ApiExecutor from its provider to
 * NetworkModule.provideIpsRepository. Construction only stores the module and the provider, so no
 * repository exists until get() is called. Each call repeats both the provider lookup and the
 * module call.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.IpsRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideIpsRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideIpsRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  public static NetworkModule_ProvideIpsRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideIpsRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static IpsRepository provideIpsRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // A null from the module method surfaces as a NullPointerException with the message below, not
    // as a null repository.
    return Preconditions.checkNotNull(instance.provideIpsRepository(mobileGatewayApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IpsRepository get() {
    return provideIpsRepository(module, mobileGatewayApiProvider.get());
  }
}
