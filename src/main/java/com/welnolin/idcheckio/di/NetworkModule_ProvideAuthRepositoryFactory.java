package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.AuthRepository;

import se.c_2;

import ud.e_2;

/**
 * Supplies the AuthRepository that, together with the token repository, feeds the login use case.
 * Each get pulls the executor from the upstream provider again.
 */
@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideAuthRepositoryFactory implements c_2<AuthRepository> {
  private final NetworkModule module;

  private final c_2<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideAuthRepositoryFactory(NetworkModule module,
      c_2<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(module, mobileGatewayApiProvider.get());
  }

  public static NetworkModule_ProvideAuthRepositoryFactory create(NetworkModule module,
      c_2<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideAuthRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static AuthRepository provideAuthRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // The module's result is passed to e_2.c along with the message for a null return from a
    // non-@Nullable @Provides method.
    return e_2.c(instance.provideAuthRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
