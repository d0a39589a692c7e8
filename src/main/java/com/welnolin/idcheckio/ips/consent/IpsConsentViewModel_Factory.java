/*
 * Builds consent view models from four providers: the SDK configuration, an IpsState, an Android
 * Context and the next-page use case. get() reads each provider once per call and forwards the
 * values in a fixed order to newInstance, which calls the constructor. create and newInstance let
 * callers skip the holder or the providers.
 */
package com.welnolin.idcheckio.ips.consent;

import android.content.Context;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

public final class IpsConsentViewModel_Factory implements Provider {
  private final Provider<SdkConfig> sdkConfigProvider;

  private final Provider<IpsState> ipsStateProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetNextPageUseCase> getNextPageUseCaseProvider;

  public IpsConsentViewModel_Factory(Provider<SdkConfig> sdkConfigProvider,
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    this.sdkConfigProvider = sdkConfigProvider;
    this.ipsStateProvider = ipsStateProvider;
    this.contextProvider = contextProvider;
    this.getNextPageUseCaseProvider = getNextPageUseCaseProvider;
  }

  public static IpsConsentViewModel_Factory create(Provider<SdkConfig> sdkConfigProvider,
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    return new IpsConsentViewModel_Factory(sdkConfigProvider, ipsStateProvider, contextProvider, getNextPageUseCaseProvider);
  }

  public static IpsConsentViewModel newInstance(SdkConfig sdkConfig, IpsState ipsState, Context context, GetNextPageUseCase getNextPageUseCase) {
    // Argument order must match the IpsConsentViewModel constructor: config, state, context, then
    // use case. The permission factory uses this same order, while the doc-list factory puts state
    // first.
    return new IpsConsentViewModel(sdkConfig, ipsState, context, getNextPageUseCase);
  }

  @Override
  public IpsConsentViewModel get() {
    return newInstance(sdkConfigProvider.get(), ipsStateProvider.get(), contextProvider.get(), getNextPageUseCaseProvider.get());
  }
}
