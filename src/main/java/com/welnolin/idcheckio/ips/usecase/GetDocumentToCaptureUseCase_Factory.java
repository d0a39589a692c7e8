/*
 * Produces GetDocumentToCaptureUseCase instances from two providers, one for IpsState and one for
 * SdkConfig. Both are resolved on every get() call, so each call yields a new use case.
 */
package com.welnolin.idcheckio.ips.usecase;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

public final class GetDocumentToCaptureUseCase_Factory implements Provider {
  private final Provider<IpsState> ipsStateProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  public GetDocumentToCaptureUseCase_Factory(Provider<IpsState> ipsStateProvider,
      Provider<SdkConfig> sdkConfigProvider) {
    this.ipsStateProvider = ipsStateProvider;
    this.sdkConfigProvider = sdkConfigProvider;
  }

  public static GetDocumentToCaptureUseCase_Factory create(
      Provider<IpsState> ipsStateProvider, Provider<SdkConfig> sdkConfigProvider) {
    return new GetDocumentToCaptureUseCase_Factory(ipsStateProvider, sdkConfigProvider);
  }

  @Override
  public GetDocumentToCaptureUseCase get() {
    // IpsState is resolved before SdkConfig. If the state provider hands out one shared instance,
    // every use case built here sees the same state.
    return newInstance(ipsStateProvider.get(), sdkConfigProvider.get());
  }

  public static GetDocumentToCaptureUseCase newInstance(IpsState ipsState, SdkConfig sdkConfig) {
    return new GetDocumentToCaptureUseCase(ipsState, sdkConfig);
  }
}
