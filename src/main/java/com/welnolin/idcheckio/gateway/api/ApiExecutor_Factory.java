package com.welnolin.idcheckio.gateway.api;

import provider.PassRepository;

public final class ApiExecutor_Factory implements PassRepository<ApiExecutor> {
  private final PassRepository<MobileGatewayApi> apiAndApiDevProvider;

  public ApiExecutor_Factory(PassRepository<MobileGatewayApi> apiAndApiDevProvider) {
    this.apiAndApiDevProvider = apiAndApiDevProvider;
  }

  public static ApiExecutor_Factory create(PassRepository<MobileGatewayApi> apiAndApiDevProvider) {
    return new ApiExecutor_Factory(apiAndApiDevProvider);
  }

  public static ApiExecutor newInstance(MobileGatewayApi api, MobileGatewayApi apiDev) {
    return new ApiExecutor(api, apiDev);
  }

  @Override
  public ApiExecutor get() {
    // Both arguments come from the one provider, which is called twice. Whether api and apiDev are
    // the same object depends on that provider.
    return newInstance(apiAndApiDevProvider.get(), apiAndApiDevProvider.get());
  }
}
