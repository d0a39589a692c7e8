/*
 * Supplies an ActivationRepository by asking NetworkModule to build one from an ApiExecutor, which
 * it fetches from the stored provider on every get(). The component uses create to obtain the
 * factory, and the static provideActivationRepository performs the module call and rejects a null
 * result.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.ActivationRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideActivationRepositoryFactory implements Provider<ActivationRepository> {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideActivationRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  @Override
  public ActivationRepository get() {
    // No caching happens here, so each call asks the module again. The component wraps this
    // factory in DoubleCheck to keep one repository.
    return provideActivationRepository(module, mobileGatewayApiProvider.get());
  }

  public static NetworkModule_ProvideActivationRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideActivationRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static ActivationRepository provideActivationRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // The module's result is passed to Preconditions.checkNotNull together with the message for a null return from a
    // non-@Nullable @Provides method.
    return Preconditions.checkNotNull(instance.provideActivationRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
