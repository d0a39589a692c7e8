/*
 * Creates a GetDocumentToCaptureUseCase through NetworkModule.provideGetDocumentToCaptureUseCase
 * from an IpsState and an SdkConfig. The two values come from separate providers and are fetched
 * again on every get(), then passed through the static method that enforces a non-null result.
 * Whether the IpsState handed in is shared with other consumers depends on how its provider is
 * bound, not on this class.
 */
package com.welnolin.idcheckio.di;

import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.usecase.GetDocumentToCaptureUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGetDocumentToCaptureUseCaseFactory implements Factory {
  private final NetworkModule module;

  private final Provider<IpsState> ipsStateProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  public NetworkModule_ProvideGetDocumentToCaptureUseCaseFactory(NetworkModule module,
      Provider<IpsState> ipsStateProvider, Provider<SdkConfig> sdkConfigProvider) {
    this.module = module;
    this.ipsStateProvider = ipsStateProvider;
    this.sdkConfigProvider = sdkConfigProvider;
  }

  public static NetworkModule_ProvideGetDocumentToCaptureUseCaseFactory create(NetworkModule module,
      Provider<IpsState> ipsStateProvider, Provider<SdkConfig> sdkConfigProvider) {
    return new NetworkModule_ProvideGetDocumentToCaptureUseCaseFactory(module, ipsStateProvider, sdkConfigProvider);
  }

  /**
   * A null return from the module method raises NullPointerException with the message below, so
   * consumers never receive a null use case.
   */
  public static GetDocumentToCaptureUseCase provideGetDocumentToCaptureUseCase(NetworkModule instance,
      IpsState ipsState, SdkConfig sdkConfig) {
    return Preconditions.checkNotNull(instance.provideGetDocumentToCaptureUseCase(ipsState, sdkConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetDocumentToCaptureUseCase get() {
    return provideGetDocumentToCaptureUseCase(module, ipsStateProvider.get(), sdkConfigProvider.get());
  }
}
