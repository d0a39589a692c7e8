/*
 * Assembles the SDK's object graph from a required SdkAppModule and an optional NetworkModule,
 * then pushes the resulting objects into SDK classes that already exist, through field injection.
 * The Builder hands both modules to the private constructor, which runs initialize once to wire
 * every provider field. The inject overloads then pull values from those providers and set them on
 * the target through its members injector. Most providers are wrapped by DoubleCheck, so every
 * injection and every dependent factory shares one ApiExecutor, one IpsState, and the same
 * repositories and use cases for the component's lifetime. View models are reached only through a
 * class-keyed provider map that is handed to ViewModelFactory.
 */
package com.welnolin.idcheckio.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.welnolin.idcheckio.gateway.api.ApiExecutor;
import com.welnolin.idcheckio.gateway.network.RetrofitClient;
import com.welnolin.idcheckio.gateway.repository.ActivationRepository;
import com.welnolin.idcheckio.gateway.repository.AuthRepository;
import com.welnolin.idcheckio.gateway.repository.ConfigurationRepository;
import com.welnolin.idcheckio.gateway.repository.DocumentRepository;
import com.welnolin.idcheckio.gateway.repository.EventRepository;
import com.welnolin.idcheckio.gateway.repository.FileRepository;
import com.welnolin.idcheckio.gateway.repository.IpsRepository;
import com.welnolin.idcheckio.gateway.repository.LivenessRepository;
import com.welnolin.idcheckio.gateway.repository.TaskRepository;
import com.welnolin.idcheckio.gateway.repository.TokenRepository;
import com.welnolin.idcheckio.ips.capture.CaptureViewModel;
import com.welnolin.idcheckio.ips.capture.CaptureViewModel_Factory;
import com.welnolin.idcheckio.ips.common.FragmentWithDi;
import com.welnolin.idcheckio.ips.common.FragmentWithDi_MembersInjector;
import com.welnolin.idcheckio.ips.common.IpsActivityInternal;
import com.welnolin.idcheckio.ips.common.IpsActivityInternal_MembersInjector;
import com.welnolin.idcheckio.ips.common.IpsState;
import com.welnolin.idcheckio.ips.consent.IpsConsentViewModel;
import com.welnolin.idcheckio.ips.consent.IpsConsentViewModel_Factory;
import com.welnolin.idcheckio.ips.doclist.DocListViewModel;
import com.welnolin.idcheckio.ips.doclist.DocListViewModel_Factory;
import com.welnolin.idcheckio.ips.permission.IpsPermissionViewModel;
import com.welnolin.idcheckio.ips.permission.IpsPermissionViewModel_Factory;
import com.welnolin.idcheckio.ips.pvidDocList.PvidDocListViewModel;
import com.welnolin.idcheckio.ips.pvidDocList.PvidDocListViewModel_Factory;
import com.welnolin.idcheckio.ips.splash.SplashViewModel;
import com.welnolin.idcheckio.ips.splash.SplashViewModel_Factory;
import com.welnolin.idcheckio.ips.usecase.GetDocumentToCaptureUseCase;
import com.welnolin.idcheckio.ips.usecase.GetNextDocumentUseCase;
import com.welnolin.idcheckio.ips.usecase.GetNextPageUseCase;
import com.welnolin.idcheckio.ips.usecase.LoginUseCase;
import com.welnolin.idcheckio.ips.usecase.StartOnboardingUseCase;
import com.welnolin.idcheckio.ips.utils.SdkConfig;
import com.welnolin.idcheckio.sdk.manager.SdkManager;
import com.welnolin.idcheckio.sdk.manager.SdkManager_MembersInjector;
import com.welnolin.idcheckio.sdk.manager.Sequencer;
import com.welnolin.idcheckio.sdk.manager.Sequencer_MembersInjector;
import com.welnolin.idcheckio.sdk.manager.ips.OnboardingManager;
import com.welnolin.idcheckio.sdk.manager.ips.OnboardingManager_MembersInjector;
import com.welnolin.idcheckio.sdk.manager.steps.IStepFactory;
import com.welnolin.idcheckio.sdk.module.camera.CameraModule;
import com.welnolin.idcheckio.sdk.module.camera.CameraModule_MembersInjector;
import com.welnolin.idcheckio.sdk.module.camera.ICameraInterceptor;
import com.welnolin.idcheckio.sdk.module.camera.IFocusIgnore;
import com.welnolin.idcheckio.sdk.module.nfc.IEmrtdSetup;
import com.welnolin.idcheckio.sdk.module.ui.UIModule;
import com.welnolin.idcheckio.sdk.module.ui.UIModule_MembersInjector;
import com.welnolin.idcheckio.sdk.module.ui.viewsizeinterceptor.IViewSizeInterceptor;
import com.welnolin.idcheckio.sdk.service.activation.ActivationService;
import com.welnolin.idcheckio.sdk.service.activation.ActivationService_MembersInjector;
import com.welnolin.idcheckio.sdk.service.nfc.NfcService;
import com.welnolin.idcheckio.sdk.service.nfc.NfcService_MembersInjector;
import com.welnolin.idcheckio.sdk.utils.IDeviceCapabilitiesBuilder;
import com.welnolin.idcheckio.sdk.utils.IFileReader;
import com.welnolin.idcheckio.sdk.utils.IFileUtils;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Implements SdkAppComponent; only builder() can create one because the constructor is private.
 * Each instance holds its own DoubleCheck caches, so objects cached by one component are not seen
 * by another.
 */
public final class DaggerSdkAppComponent implements SdkAppComponent {
  /**
   * Every repository factory below takes this provider, and it is cached, so one ApiExecutor backs
   * all network repositories.
   */
  private Provider<ApiExecutor> provideApiExecutorProvider;

  /**
   * Context comes from SdkAppModule and is cached after the first get(). It feeds the
   * RetrofitClient, the file repository, the file helpers, a use case and several view models.
   */
  private Provider<Context> provideContextProvider;

  private Provider<RetrofitClient> provideRetrofitClientProvider;

  private Provider<DocumentRepository> provideDocumentRepositoryProvider;

  private Provider<FileRepository> provideFileRepositoryProvider;

  private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

  private Provider<TaskRepository> provideTaskRepositoryProvider;

  private Provider<LivenessRepository> provideLivenessRepositoryProvider;

  private Provider<IFileUtils> provideFileUtilsProvider;

  private Provider<IFileReader> provideFileReaderProvider;

  private Provider<IDeviceCapabilitiesBuilder> provideDeviceCapabilitiesBuilderProvider;

  private Provider<IStepFactory> provideStepFactoryProvider;

  private Provider<ICameraInterceptor> provideCameraInterceptorProvider;

  private Provider<IFocusIgnore> provideFocusIgnoreProvider;

  private Provider<IViewSizeInterceptor> provideViewSizeInterceptorProvider;

  private Provider<IEmrtdSetup> provideEmrtdSetupProvider;

  private Provider<EventRepository> provideEventRepositoryProvider;

  private Provider<TokenRepository> provideTokenRepositoryProvider;

  private Provider<AuthRepository> provideAuthRepositoryProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<SdkConfig> provideSdkConfigProvider;

  private Provider<IpsRepository> provideIpsRepositoryProvider;

  /**
   * A single cached IpsState is handed to four use-case factories, four view-model factories,
   * OnboardingManager and IpsActivityInternal, so all of them work on the same state object.
   */
  private Provider<IpsState> provideIpsStateProvider;

  private Provider<StartOnboardingUseCase> provideStartOnboardingUseCaseProvider;

  private Provider<GetNextPageUseCase> provideGetNextPageUseCaseProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  private Provider<GetDocumentToCaptureUseCase> provideGetDocumentToCaptureUseCaseProvider;

  private Provider<GetNextDocumentUseCase> provideGetNextDocumentUseCaseProvider;

  private Provider<CaptureViewModel> captureViewModelProvider;

  private Provider<DocListViewModel> docListViewModelProvider;

  private Provider<IpsConsentViewModel> ipsConsentViewModelProvider;

  private Provider<IpsPermissionViewModel> ipsPermissionViewModelProvider;

  private Provider<PvidDocListViewModel> pvidDocListViewModelProvider;

  /**
   * Keyed by view-model class; its values are the view-model providers stored uncached in the
   * fields above.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * This provider is cached, so every FragmentWithDi injection receives the same ViewModelFactory
   * built over the same map.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<ActivationRepository> provideActivationRepositoryProvider;

  /**
   * All wiring finishes here, before builder() returns the component, so any later inject call
   * finds every provider field assigned.
   */
  private DaggerSdkAppComponent(SdkAppModule sdkAppModuleParam,
      NetworkModule networkModuleParam) {

    initialize(sdkAppModuleParam, networkModuleParam);

  }

  /**
   * Entry point for callers; the returned Builder must be given an SdkAppModule before build()
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns each provider field once, and order matters: each create call captures the current
   * value of the fields it is given. A dependency assigned later would be captured as null and
   * would fail only on its first get(). For example, provideContextProvider is set before the
   * RetrofitClient factory receives it. No object is built here, because DoubleCheck defers
   * construction until the first get(). The unchecked suppression covers the raw Provider casts in
   * the map.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final SdkAppModule sdkAppModuleParam,
      final NetworkModule networkModuleParam) {
    // These first five take nothing but SdkAppModule, so they have no ordering constraint.
    // DoubleCheck turns each into a lazily created, cached single instance.
    this.provideCameraInterceptorProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideCameraInterceptorFactory.create(sdkAppModuleParam));
    this.provideFocusIgnoreProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideFocusIgnoreFactory.create(sdkAppModuleParam));
    this.provideViewSizeInterceptorProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideViewSizeInterceptorFactory.create(sdkAppModuleParam));
    this.provideEmrtdSetupProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideEmrtdSetupFactory.create(sdkAppModuleParam));
    this.provideContextProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideContextFactory.create(sdkAppModuleParam));
    // Start of the chain Context → RetrofitClient → ApiExecutor → repositories; each link needs
    // the previous field already set.
    this.provideRetrofitClientProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideRetrofitClientFactory.create(networkModuleParam, provideContextProvider));
    this.provideApiExecutorProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideApiExecutorFactory.create(networkModuleParam, provideRetrofitClientProvider));
    this.provideDocumentRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideDocumentRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    // The file repository is the only repository here that also takes the Context provider,
    // besides the shared executor.
    this.provideFileRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideFileRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider, provideContextProvider));
    this.provideConfigurationRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideConfigurationRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    this.provideTaskRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideTaskRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    this.provideLivenessRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideLivenessRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    this.provideFileUtilsProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideFileUtilsFactory.create(sdkAppModuleParam, provideContextProvider));
    this.provideFileReaderProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideFileReaderFactory.create(sdkAppModuleParam, provideContextProvider));
    this.provideDeviceCapabilitiesBuilderProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideDeviceCapabilitiesBuilderFactory.create(sdkAppModuleParam, provideContextProvider));
    this.provideStepFactoryProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideStepFactoryFactory.create(sdkAppModuleParam));
    // The token repository is built by the module alone, with no other provider; it must precede
    // the login and onboarding use cases that take it.
    this.provideTokenRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideTokenRepositoryFactory.create(networkModuleParam));
    this.provideAuthRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideAuthRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    // Combines the token and auth repositories, both assigned just above.
    this.provideLoginUseCaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideLoginUseCaseFactory.create(networkModuleParam, provideTokenRepositoryProvider, provideAuthRepositoryProvider));
    this.provideSdkConfigProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideSdkConfigFactory.create(sdkAppModuleParam));
    this.provideIpsRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideIpsRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    this.provideIpsStateProvider = dagger.internal.DoubleCheck.provider(SdkAppModule_ProvideIpsStateFactory.create(sdkAppModuleParam));
    // Onboarding takes the token repository, the IPS repository and the shared IpsState, so all
    // three fields must already hold their providers.
    this.provideStartOnboardingUseCaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideStartOnboardingUseCaseFactory.create(networkModuleParam, provideTokenRepositoryProvider, provideIpsRepositoryProvider, provideIpsStateProvider));
    this.provideGetNextPageUseCaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideGetNextPageUseCaseFactory.create(networkModuleParam, provideIpsStateProvider, provideContextProvider));
    // View-model providers are stored as their factories return them. They skip the ud.Provider.a
    // wrapping used for the other providers.
    this.splashViewModelProvider = SplashViewModel_Factory.create(provideContextProvider, provideSdkConfigProvider, provideLoginUseCaseProvider, provideStartOnboardingUseCaseProvider, provideGetNextPageUseCaseProvider);
    // This sits after the splash factory because only the capture view model needs it. Moving it
    // below the capture view-model factory would hand that factory a null provider.
    this.provideGetDocumentToCaptureUseCaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideGetDocumentToCaptureUseCaseFactory.create(networkModuleParam, provideIpsStateProvider, provideSdkConfigProvider));
    this.provideGetNextDocumentUseCaseProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideGetNextDocumentUseCaseFactory.create(networkModuleParam, provideIpsStateProvider));
    this.captureViewModelProvider = CaptureViewModel_Factory.create(provideGetDocumentToCaptureUseCaseProvider, provideGetNextDocumentUseCaseProvider);
    this.docListViewModelProvider = DocListViewModel_Factory.create(provideIpsStateProvider, provideContextProvider, provideSdkConfigProvider, provideGetNextPageUseCaseProvider);
    this.ipsConsentViewModelProvider = IpsConsentViewModel_Factory.create(provideSdkConfigProvider, provideIpsStateProvider, provideContextProvider, provideGetNextPageUseCaseProvider);
    this.ipsPermissionViewModelProvider = IpsPermissionViewModel_Factory.create(provideSdkConfigProvider, provideIpsStateProvider, provideContextProvider, provideGetNextPageUseCaseProvider);
    this.pvidDocListViewModelProvider = PvidDocListViewModel_Factory.create(provideIpsStateProvider, provideContextProvider, provideSdkConfigProvider, provideGetNextPageUseCaseProvider);
    // The 6 passed to b matches the six class-to-provider entries chained after it. Each
    // view-model provider must already be assigned above, or its entry would hold null. The raw
    // casts let the typed view-model providers go into a map of Provider<ViewModel>.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(CaptureViewModel.class, (Provider) captureViewModelProvider).put(DocListViewModel.class, (Provider) docListViewModelProvider).put(IpsConsentViewModel.class, (Provider) ipsConsentViewModelProvider).put(IpsPermissionViewModel.class, (Provider) ipsPermissionViewModelProvider).put(PvidDocListViewModel.class, (Provider) pvidDocListViewModelProvider).build();
    // ViewModelFactory receives the map provider rather than the individual view-model providers.
    // The map must therefore be assigned first.
    this.viewModelFactoryProvider = dagger.internal.DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // The event and activation repositories are read only by the SdkManager and ActivationService
    // injections. Their place at the end does not affect any factory.
    this.provideEventRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideEventRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
    this.provideActivationRepositoryProvider = dagger.internal.DoubleCheck.provider(NetworkModule_ProvideActivationRepositoryFactory.create(networkModuleParam, provideApiExecutorProvider));
  }

  /**
   * Each public inject delegates to a private helper that returns the same instance; that return
   * value is discarded here.
   */
  @Override
  public void inject(CameraModule cameraModule) {
    injectCameraModule(cameraModule);
  }

  @Override
  public void inject(UIModule uiModule) {
    injectUIModule(uiModule);
  }

  @Override
  public void inject(NfcService nfcService) {
    injectNfcService(nfcService);
  }

  @Override
  public void inject(Sequencer sequencer) {
    injectSequencer(sequencer);
  }

  @Override
  public void inject(FragmentWithDi fragmentWithDi) {
    injectFragmentWithDi(fragmentWithDi);
  }

  @Override
  public void inject(OnboardingManager onboardingManager) {
    injectOnboardingManager(onboardingManager);
  }

  @Override
  public void inject(IpsActivityInternal ipsActivityInternal) {
    injectIpsActivityInternal(ipsActivityInternal);
  }

  @Override
  public void inject(SdkManager sdkManager) {
    injectSdkManager(sdkManager);
  }

  @Override
  public void inject(ActivationService activationService) {
    injectActivationService(activationService);
  }

  /**
   * On the first call, get() creates the interceptor and focus handler; later CameraModule
   * injections receive those same objects.
   */
  private CameraModule injectCameraModule(CameraModule instance) {
    CameraModule_MembersInjector.injectCameraInterceptor(instance, provideCameraInterceptorProvider.get());
    CameraModule_MembersInjector.injectFocusIgnore(instance, provideFocusIgnoreProvider.get());
    return instance;
  }

  private UIModule injectUIModule(UIModule instance) {
    UIModule_MembersInjector.injectViewSizeInterceptor(instance, provideViewSizeInterceptorProvider.get());
    return instance;
  }

  private NfcService injectNfcService(NfcService instance) {
    // This is the same cached eMRTD setup that Sequencer injection receives.
    NfcService_MembersInjector.injectEmrtdSetup(instance, provideEmrtdSetupProvider.get());
    return instance;
  }

  /**
   * Sets eleven fields, each from a cached provider, so every Sequencer shares its repositories,
   * file helpers, step factory, eMRTD setup and login use case with the other injected objects.
   * The first such injection triggers construction of the whole Context → RetrofitClient →
   * ApiExecutor chain.
   */
  private Sequencer injectSequencer(Sequencer instance) {
    Sequencer_MembersInjector.injectDocumentRepository(instance, provideDocumentRepositoryProvider.get());
    Sequencer_MembersInjector.injectFileRepository(instance, provideFileRepositoryProvider.get());
    Sequencer_MembersInjector.injectConfigurationRepository(instance, provideConfigurationRepositoryProvider.get());
    Sequencer_MembersInjector.injectTaskRepository(instance, provideTaskRepositoryProvider.get());
    Sequencer_MembersInjector.injectLivenessRepository(instance, provideLivenessRepositoryProvider.get());
    Sequencer_MembersInjector.injectFileUtils(instance, provideFileUtilsProvider.get());
    Sequencer_MembersInjector.injectFileReader(instance, provideFileReaderProvider.get());
    Sequencer_MembersInjector.injectDeviceCapabilitiesBuilder(instance, provideDeviceCapabilitiesBuilderProvider.get());
    Sequencer_MembersInjector.injectStepFactory(instance, provideStepFactoryProvider.get());
    Sequencer_MembersInjector.injectEmrtdSetup(instance, provideEmrtdSetupProvider.get());
    Sequencer_MembersInjector.injectLoginUseCase(instance, provideLoginUseCaseProvider.get());
    return instance;
  }

  /**
   * Every fragment gets the same ViewModelFactory, while the view-model providers behind it are
   * not cached by this component.
   */
  private FragmentWithDi injectFragmentWithDi(FragmentWithDi instance) {
    FragmentWithDi_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The token repository and IpsState are the same cached instances that the use cases and
   * IpsActivityInternal receive.
   */
  private OnboardingManager injectOnboardingManager(OnboardingManager instance) {
    OnboardingManager_MembersInjector.injectIpsRepository(instance, provideIpsRepositoryProvider.get());
    OnboardingManager_MembersInjector.injectTokenRepository(instance, provideTokenRepositoryProvider.get());
    OnboardingManager_MembersInjector.injectIpsState(instance, provideIpsStateProvider.get());
    return instance;
  }

  private IpsActivityInternal injectIpsActivityInternal(IpsActivityInternal instance) {
    // The field named onboardingState receives the shared IpsState.
    IpsActivityInternal_MembersInjector.injectOnboardingState(instance, provideIpsStateProvider.get());
    return instance;
  }

  private SdkManager injectSdkManager(SdkManager instance) {
    SdkManager_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
    return instance;
  }

  private ActivationService injectActivationService(ActivationService instance) {
    ActivationService_MembersInjector.injectActivationRepository(instance, provideActivationRepositoryProvider.get());
    return instance;
  }

  /**
   * Holds the modules until build(). The setters can be called in any order and repeated; the last
   * value set wins.
   */
  public static final class Builder {
    private SdkAppModule sdkAppModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * sdkAppModule is required: checkBuilderRequirement throws IllegalStateException if it was
     * never set. NetworkModule has a no-argument default, which is created here when none was
     * supplied.
     */
    public SdkAppComponent build() {
      Preconditions.checkBuilderRequirement(sdkAppModule, SdkAppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerSdkAppComponent(sdkAppModule, networkModule);
    }

    /**
     * checkNotNull throws NullPointerException immediately, so a null module is rejected here
     * rather than at build().
     */
    public Builder sdkAppModule(SdkAppModule sdkAppModule) {
      this.sdkAppModule = Preconditions.checkNotNull(sdkAppModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // A supplied NetworkModule replaces the default that build() would otherwise create.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

}
