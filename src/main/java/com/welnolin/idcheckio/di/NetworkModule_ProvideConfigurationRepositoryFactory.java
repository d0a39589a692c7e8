package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository;

import se.c_2;

import ud.e_2;

/**
 * Supplies the ConfigurationRepository that is injected into Sequencer. Each get asks the upstream
 * provider for an executor and calls the module method again.
 */
@SuppressWarnings({
"unchecked",
"rawtypes"
})
public final class NetworkModule_ProvideConfigurationRepositoryFactory implements c_2<ConfigurationRepository> {
  private final NetworkModule module;

  private final c_2<ApiExecutor> mobileGatewayApiProvider;

  public NetworkModule_ProvideConfigurationRepositoryFactory(NetworkModule module,
      c_2<ApiExecutor> mobileGatewayApiProvider) {
    this.module = module;
    this.mobileGatewayApiProvider = mobileGatewayApiProvider;
  }

  @Override
  public ConfigurationRepository get() {
    return provideConfigurationRepository(module, mobileGatewayApiProvider.get());
  }

  public static NetworkModule_ProvideConfigurationRepositoryFactory create(NetworkModule module,
      c_2<ApiExecutor> mobileGatewayApiProvider) {
    return new NetworkModule_ProvideConfigurationRepositoryFactory(module, mobileGatewayApiProvider);
  }

  public static ConfigurationRepository provideConfigurationRepository(NetworkModule instance,
      ApiExecutor mobileGatewayApi) {
    // The module's result passes through e_2.c along with the message used for a null return.
    return e_2.c(instance.provideConfigurationRepository(mobileGatewayApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
