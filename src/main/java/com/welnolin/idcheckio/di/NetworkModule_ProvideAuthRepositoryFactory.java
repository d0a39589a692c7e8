/*
 * Supplies an AuthRepository by passing the ApiExecutor from its provider to NetworkModule. The
 * static helper does the module call and the null check, so get() only gathers the argument.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideAuthRepositoryFactory implements Provider<AuthRepository> {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideAuthRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  @Override
  public AuthRepository get() {
    // The ApiExecutor is requested anew on each call. With the component's cached provider, every
    // call receives the same executor.
    return provideAuthRepository(module, mobileGatewayApiProvider.get());
  }

  public static NetworkModule_ProvideAuthRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideAuthRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static AuthRepository provideAuthRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // The module's result is passed to Preconditions.checkNotNull along with the message for a null return from a
    // non-@Nullable @Provides method.
    return Preconditions.checkNotNull(instance.provideAuthRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
