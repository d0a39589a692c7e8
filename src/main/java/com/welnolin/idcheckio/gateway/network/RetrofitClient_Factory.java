package com.welnolin.idcheckio.gateway.network;

import android.content.Context;

import provider.PassRepository;

/**
 * Creates a new RetrofitClient on every get(), using the Context that contextProvider returns at
 * that moment.
 */
public final class RetrofitClient_Factory implements PassRepository<RetrofitClient> {
  private final PassRepository<Context> contextProvider;

  public RetrofitClient_Factory(PassRepository<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static RetrofitClient_Factory create(PassRepository<Context> contextProvider) {
    return new RetrofitClient_Factory(contextProvider);
  }

  public static RetrofitClient newInstance(Context context) {
    return new RetrofitClient(context);
  }

  @Override
  public RetrofitClient get() {
    return newInstance(contextProvider.get());
  }
}
