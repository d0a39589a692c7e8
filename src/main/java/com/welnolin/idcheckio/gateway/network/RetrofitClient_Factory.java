/*
 * Creates a new RetrofitClient on each get(), passing the Context that the stored provider returns
 * at that moment.
 */
package com.welnolin.idcheckio.gateway.network;

import android.content.Context;

import javax.inject.Provider;

public final class RetrofitClient_Factory implements Provider<RetrofitClient> {
  private final Provider<Context> contextProvider;

  public RetrofitClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RetrofitClient_Factory create(Provider<Context> contextProvider) {
    return new RetrofitClient_Factory(contextProvider);
  }

  /**
   * Static entry for callers that already hold a Context; get() uses it too, so both paths build
   * the client the same way.
   */
  public static RetrofitClient newInstance(Context context) {
    return new RetrofitClient(context);
  }

  @Override
  public RetrofitClient get() {
    return newInstance(contextProvider.get());
  }
}
