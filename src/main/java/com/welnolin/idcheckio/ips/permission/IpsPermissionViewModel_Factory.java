/*
 * Builds permission view models from the SDK configuration, an IpsState, an Android Context and
 * the next-page use case, taking the same four inputs in the same order as the consent factory.
 * get() pulls one value from each provider per call and hands them to newInstance, which runs the
 * constructor. create wraps the providers without building anything.
 */
package com.welnolin.idcheckio.ips.permission;

import android.content.Context;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

public final class IpsPermissionViewModel_Factory implements Provider {
  private final Provider<SdkConfig> sdkConfigProvider;

  private final Provider<IpsState> ipsStateProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetNextPageUseCase> getNextPageUseCaseProvider;

  public IpsPermissionViewModel_Factory(Provider<SdkConfig> sdkConfigProvider,
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    this.sdkConfigProvider = sdkConfigProvider;
    this.ipsStateProvider = ipsStateProvider;
    this.contextProvider = contextProvider;
    this.getNextPageUseCaseProvider = getNextPageUseCaseProvider;
  }

  public static IpsPermissionViewModel_Factory create(Provider<SdkConfig> sdkConfigProvider,
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    return new IpsPermissionViewModel_Factory(sdkConfigProvider, ipsStateProvider, contextProvider, getNextPageUseCaseProvider);
  }

  public static IpsPermissionViewModel newInstance(SdkConfig sdkConfig, IpsState ipsState, Context context, GetNextPageUseCase getNextPageUseCase) {
    return new IpsPermissionViewModel(sdkConfig, ipsState, context, getNextPageUseCase);
  }

  @Override
  public IpsPermissionViewModel get() {
    // Providers are queried only here, so a failing binding surfaces when a view model is
    // requested, not when the factory is made.
    return newInstance(sdkConfigProvider.get(), ipsStateProvider.get(), contextProvider.get(), getNextPageUseCaseProvider.get());
  }
}
