package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.ActivationRepository;

import se.c_2;

import ud.e_2;

/**
 * Supplies ActivationRepository from NetworkModule. Each get takes a fresh value from the api
 * executor provider and calls the module method again.
 */
@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideActivationRepositoryFactory implements c_2<ActivationRepository> {
  private final NetworkModule module;

  private final c_2<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideActivationRepositoryFactory(NetworkModule module,
      c_2<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  @Override
  public ActivationRepository get() {
    return provideActivationRepository(module, mobileGatewayApiProvider.get());
  }

  public static NetworkModule_ProvideActivationRepositoryFactory create(NetworkModule module,
      c_2<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideActivationRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static ActivationRepository provideActivationRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // The module's result is passed to e_2.c together with the message for a null return from a
    // non-@Nullable @Provides method.
    return e_2.c(instance.provideActivationRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
