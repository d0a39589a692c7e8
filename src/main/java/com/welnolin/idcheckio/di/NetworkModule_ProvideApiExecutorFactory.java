/*
 * Builds the ApiExecutor by delegating to NetworkModule with a RetrofitClient, which it fetches
 * from its provider at each get(). The static provideApiExecutor turns a null module result into a
 * NullPointerException.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.network.RetrofitClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideApiExecutorFactory implements Provider<ApiExecutor> {
  private final NetworkModule module;

  private final Provider<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideApiExecutorFactory(NetworkModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiExecutor get() {
    // Calling retrofitClientProvider.get() here rather than in the constructor defers building the
    // client until an executor is first requested.
    return provideApiExecutor(module, retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideApiExecutorFactory create(NetworkModule module,
      Provider<RetrofitClient> retrofitClientProvider) {
    // The module and provider are stored as given; create performs no null checks.
    return new NetworkModule_ProvideApiExecutorFactory(module, retrofitClientProvider);
  }

  public static ApiExecutor provideApiExecutor(NetworkModule instance,
      RetrofitClient retrofitClient) {
    // The module result goes through Preconditions.checkNotNull with the message for a null return from a non-@Nullable
    // @Provides method.
    return Preconditions.checkNotNull(instance.provideApiExecutor(retrofitClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
