/*
 * Builds a new ApiExecutor on every get(), drawing both MobileGatewayApi arguments from one
 * provider.
 */
package com.welnolin.idcheckio.gateway.api;

import javax.inject.Provider;

public final class ApiExecutor_Factory implements Provider<ApiExecutor> {
  private final Provider<MobileGatewayApi> apiAndApiDevProvider;

  public ApiExecutor_Factory(Provider<MobileGatewayApi> apiAndApiDevProvider) {
    this.apiAndApiDevProvider = apiAndApiDevProvider;
  }

  public static ApiExecutor_Factory create(Provider<MobileGatewayApi> apiAndApiDevProvider) {
    return new ApiExecutor_Factory(apiAndApiDevProvider);
  }

  /**
   * Arguments are taken in the order api, then apiDev, matching the ApiExecutor constructor.
   */
  public static ApiExecutor newInstance(MobileGatewayApi api, MobileGatewayApi apiDev) {
    return new ApiExecutor(api, apiDev);
  }

  @Override
  public ApiExecutor get() {
    // The one provider is read twice, once for api and once for apiDev; whether both arguments are
    // the same object depends on how that provider is scoped.
    return newInstance(apiAndApiDevProvider.get(), apiAndApiDevProvider.get());
  }
}
