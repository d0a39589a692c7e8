package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.network.RetrofitClient;

import se.c_2;

import ud.e_2;

/**
 * Turns a RetrofitClient into the ApiExecutor on which every repository factory here depends. Each
 * get calls the module method again.
 */
@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideApiExecutorFactory implements c_2<ApiExecutor> {
  private final NetworkModule module;

  private final c_2<RetrofitClient> retrofitClientProvider;

  public NetworkModule_ProvideApiExecutorFactory(NetworkModule module,
      c_2<RetrofitClient> retrofitClientProvider) {
    this.module = module;
    this.retrofitClientProvider = retrofitClientProvider;
  }

  @Override
  public ApiExecutor get() {
    return provideApiExecutor(module, retrofitClientProvider.get());
  }

  public static NetworkModule_ProvideApiExecutorFactory create(NetworkModule module,
      c_2<RetrofitClient> retrofitClientProvider) {
    return new NetworkModule_ProvideApiExecutorFactory(module, retrofitClientProvider);
  }

  public static ApiExecutor provideApiExecutor(NetworkModule instance,
      RetrofitClient retrofitClient) {
    // The module result goes through e_2.c with the message for a null return from a non-@Nullable
    // @Provides method.
    return e_2.c(instance.provideApiExecutor(retrofitClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
