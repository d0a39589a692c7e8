/*
 * Supplies a TaskRepository by passing the ApiExecutor from its provider to
 * NetworkModule.provideTaskRepository. get() performs the lookup and delegates to the static
 * provideTaskRepository, which can also be called directly when an executor is already at hand.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.TaskRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTaskRepositoryFactory implements Factory {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideTaskRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  public static NetworkModule_ProvideTaskRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideTaskRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static TaskRepository provideTaskRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // A null returned by the module is not passed on: checkNotNull throws NullPointerException
    // carrying the message below, which stops the injection here.
    return Preconditions.checkNotNull(instance.provideTaskRepository(mobileGatewayApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TaskRepository get() {
    return provideTaskRepository(module, mobileGatewayApiProvider.get());
  }
}
