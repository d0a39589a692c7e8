/*
 * Builds document-list view models from an IpsState, an Android Context, the SDK configuration and
 * the next-page use case. Each get() call draws one value from every provider and passes them to
 * newInstance, which runs the constructor. create builds the holder from providers alone.
 */
package com.welnolin.idcheckio.ips.doclist;

import android.content.Context;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

public final class DocListViewModel_Factory implements Provider {
  private final Provider<IpsState> ipsStateProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  private final Provider<GetNextPageUseCase> getNextPageUseCaseProvider;

  public DocListViewModel_Factory(Provider<IpsState> ipsStateProvider,
      Provider<Context> contextProvider, Provider<SdkConfig> sdkConfigProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    this.ipsStateProvider = ipsStateProvider;
    this.contextProvider = contextProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.getNextPageUseCaseProvider = getNextPageUseCaseProvider;
  }

  public static DocListViewModel_Factory create(Provider<IpsState> ipsStateProvider,
      Provider<Context> contextProvider, Provider<SdkConfig> sdkConfigProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    return new DocListViewModel_Factory(ipsStateProvider, contextProvider, sdkConfigProvider, getNextPageUseCaseProvider);
  }

  public static DocListViewModel newInstance(IpsState ipsState, Context context, SdkConfig sdkConfig, GetNextPageUseCase getNextPageUseCase) {
    // The order here is state, context, config, then use case, unlike the consent and permission
    // factories, which take config first. Keep it aligned with the DocListViewModel constructor if
    // that constructor changes.
    return new DocListViewModel(ipsState, context, sdkConfig, getNextPageUseCase);
  }

  @Override
  public DocListViewModel get() {
    return newInstance(ipsStateProvider.get(), contextProvider.get(), sdkConfigProvider.get(), getNextPageUseCaseProvider.get());
  }
}
