/*
 * Builds the document-list view model from four providers of its dependencies. The providers are
 * stored at construction and queried only when get() is called. Each get() therefore builds a new
 * view model from whatever instances the providers hand out at that moment. Whether those are
 * shared, such as one IpsState across screens, depends on the providers and not on this class.
 */
package com.welnolin.idcheckio.ips.pvidDocList;

import android.content.Context;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

public final class PvidDocListViewModel_Factory implements Provider {
  private final Provider<IpsState> ipsStateProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  private final Provider<GetNextPageUseCase> getNextPageUseCaseProvider;

  public PvidDocListViewModel_Factory(Provider<IpsState> ipsStateProvider,
      Provider<Context> contextProvider,
      Provider<SdkConfig> sdkConfigProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    this.ipsStateProvider = ipsStateProvider;
    this.contextProvider = contextProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.getNextPageUseCaseProvider = getNextPageUseCaseProvider;
  }

  public static PvidDocListViewModel_Factory create(
      Provider<IpsState> ipsStateProvider, Provider<Context> contextProvider,
      Provider<SdkConfig> sdkConfigProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    return new PvidDocListViewModel_Factory(ipsStateProvider, contextProvider, sdkConfigProvider, getNextPageUseCaseProvider);
  }

  /**
   * Calls each provider once, in constructor order, and passes the values to newInstance.
   */
  @Override
  public PvidDocListViewModel get() {
    return newInstance(ipsStateProvider.get(), contextProvider.get(), sdkConfigProvider.get(), getNextPageUseCaseProvider.get());
  }

  /**
   * Can also be called directly, skipping the providers, when the dependencies are already at
   * hand.
   */
  public static PvidDocListViewModel newInstance(IpsState ipsState, Context context,
      SdkConfig sdkConfig, GetNextPageUseCase getNextPageUseCase) {
    return new PvidDocListViewModel(ipsState, context, sdkConfig, getNextPageUseCase);
  }
}
