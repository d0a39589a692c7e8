package com.welnolin.idcheckio.ips.splash;

import android.content.Context;

import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.usecase.LoginUseCase;
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;

import provider.PassRepository;

/**
 * Supplies SplashViewModel instances from five providers. They are kept unresolved until get()
 * runs.
 */
public final class SplashViewModel_Factory implements PassRepository {
  private final PassRepository<Context> contextProvider;

  private final PassRepository<SdkConfig> sdkConfigProvider;

  private final PassRepository<LoginUseCase> loginUseCaseProvider;

  private final PassRepository<StartOnboardingUseCase> startOnboardingUseCaseProvider;

  private final PassRepository<GetNextPageUseCase> getNextPageUseCaseProvider;

  public SplashViewModel_Factory(PassRepository<Context> contextProvider,
      PassRepository<SdkConfig> sdkConfigProvider,
      PassRepository<LoginUseCase> loginUseCaseProvider,
      PassRepository<StartOnboardingUseCase> startOnboardingUseCaseProvider,
      PassRepository<GetNextPageUseCase> getNextPageUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.sdkConfigProvider = sdkConfigProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.startOnboardingUseCaseProvider = startOnboardingUseCaseProvider;
    this.getNextPageUseCaseProvider = getNextPageUseCaseProvider;
  }

  public static SplashViewModel_Factory create(PassRepository<Context> contextProvider,
      PassRepository<SdkConfig> sdkConfigProvider,
      PassRepository<LoginUseCase> loginUseCaseProvider,
      PassRepository<StartOnboardingUseCase> startOnboardingUseCaseProvider,
      PassRepository<GetNextPageUseCase> getNextPageUseCaseProvider) {
    return new SplashViewModel_Factory(contextProvider, sdkConfigProvider, loginUseCaseProvider, startOnboardingUseCaseProvider, getNextPageUseCaseProvider);
  }

  @Override
  public SplashViewModel get() {
    // Resolves the context, config, login, onboarding and next-page providers left to right on
    // every call. Each call therefore gets a new SplashViewModel built from whatever the providers
    // return at that moment.
    return newInstance(contextProvider.get(), sdkConfigProvider.get(), loginUseCaseProvider.get(), startOnboardingUseCaseProvider.get(), getNextPageUseCaseProvider.get());
  }

  /**
   * Builds the view model directly and skips the providers. The parameter order here must match
   * the SplashViewModel constructor.
   */
  public static SplashViewModel newInstance(Context context, SdkConfig sdkConfig,
      LoginUseCase loginUseCase, StartOnboardingUseCase startOnboardingUseCase,
      GetNextPageUseCase getNextPageUseCase) {
    return new SplashViewModel(context, sdkConfig, loginUseCase, startOnboardingUseCase, getNextPageUseCase);
  }
}
