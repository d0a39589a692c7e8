/*
 * Creates the splash view model with its context, its SDK configuration and three use cases for
 * login, starting onboarding and getting the next page. Only providers are held, so nothing is
 * resolved until get() runs. Each get() resolves all five afresh and returns a new view model. The
 * static newInstance lets callers skip the providers when they already hold the dependencies.
 */
package com.welnolin.idcheckio.ips.splash;

import android.content.Context;

import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.usecase.LoginUseCase;
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<SdkConfig> sdkConfigProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StartOnboardingUseCase> startOnboardingUseCaseProvider;

  private final Provider<GetNextPageUseCase> getNextPageUseCaseProvider;

  /**
   * Stores the providers without calling them, so a provider that would fail only fails once get()
   * is called.
   */
  public SplashViewModel_Factory(Provider<Context> contextProvider,
      Provider<SdkConfig> sdkConfigProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StartOnboardingUseCase> startOnboardingUseCaseProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.startOnboardingUseCaseProvider = startOnboardingUseCaseProvider;
    this.getNextPageUseCaseProvider = getNextPageUseCaseProvider;
  }

  public static SplashViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SdkConfig> sdkConfigProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StartOnboardingUseCase> startOnboardingUseCaseProvider,
      Provider<GetNextPageUseCase> getNextPageUseCaseProvider) {
    return new SplashViewModel_Factory(contextProvider, sdkConfigProvider, loginUseCaseProvider, startOnboardingUseCaseProvider, getNextPageUseCaseProvider);
  }

  @Override
  public SplashViewModel get() {
    // Resolves the five providers left to right on every call. A change to the view model
    // constructor means updating this line, create and newInstance together.
    return newInstance(contextProvider.get(), sdkConfigProvider.get(), loginUseCaseProvider.get(), startOnboardingUseCaseProvider.get(), getNextPageUseCaseProvider.get());
  }

  public static SplashViewModel newInstance(Context context, SdkConfig sdkConfig,
      LoginUseCase loginUseCase, StartOnboardingUseCase startOnboardingUseCase,
      GetNextPageUseCase getNextPageUseCase) {
    return new SplashViewModel(context, sdkConfig, loginUseCase, startOnboardingUseCase, getNextPageUseCase);
  }
}
