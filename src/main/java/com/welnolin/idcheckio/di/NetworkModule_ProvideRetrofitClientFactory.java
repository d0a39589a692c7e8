/*
 * Provides a RetrofitClient by passing the Context from its provider to
 * NetworkModule.provideRetrofitClient. get() resolves the context on every call, and the static
 * provideRetrofitClient turns a null result into a NullPointerException, so consumers never
 * receive a null client.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import com.welnolin.idcheckio.gateway.network.RetrofitClient;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRetrofitClientFactory implements Factory {
  private final NetworkModule module;

  /**
   * Resolved lazily in get(). The context it yields is what the module receives as
   * applicationContext.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideRetrofitClientFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkModule_ProvideRetrofitClientFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideRetrofitClientFactory(module, contextProvider);
  }

  public static RetrofitClient provideRetrofitClient(NetworkModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNull(instance.provideRetrofitClient(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RetrofitClient get() {
    return provideRetrofitClient(module, contextProvider.get());
  }
}
