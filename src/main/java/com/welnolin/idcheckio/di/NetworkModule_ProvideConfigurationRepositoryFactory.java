/*
 * Supplies a ConfigurationRepository through NetworkModule, built from the ApiExecutor obtained on
 * each get(). create stores the module and the executor provider, and the static helper performs
 * the call.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideConfigurationRepositoryFactory implements Provider<ConfigurationRepository> {
  private final NetworkModule module;

  private final Provider<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideConfigurationRepositoryFactory(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Nothing is cached here, so each call builds through the module again. The component wraps
    // this factory in DoubleCheck so that Sequencer receives one shared repository.
    return provideConfigurationRepository(module, mobileGatewayApiProvider.get());
  }

  public static NetworkModule_ProvideConfigurationRepositoryFactory create(NetworkModule module,
      Provider<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideConfigurationRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // The module's result passes through Preconditions.checkNotNull along with the message used for a null return.
    return Preconditions.checkNotNull(instance.provideConfigurationRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
