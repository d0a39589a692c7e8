/*
 * Declares one Kodein DI module that tells the container how to build each type the app asks for,
 * keyed by type and, for coroutine scopes, by tag. A bindSingleton entry is built lazily on first
 * retrieval and then shared by every dependent in the same container, while a bindProvider entry
 * runs its block again on every retrieval. Each new(::X) call resolves every constructor parameter
 * of X from the container by type, so build order follows constructor needs, not the order of the
 * lines below. A constructor cycle among these types fails at retrieval with Kodein's dependency
 * loop error.
 */
package app.di8

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import client.AppClient
import config.AppConfig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.new
import params.IntentPreferenceFlow
import params.SafeParamsParser
import params.SafeParamsParser2
import reactive.ReactiveState
import reactive.ReactiveStateHolder
import rental.RentalIntentProcessor
import session.AccessTokenManager
import session.AppAction
import session.HasCacheState
import session.LifecycleEventHandler
import session.LiveDataSafeObserver
import session.NetworkOutputStreamListener
import session.SavedStateRestorationHandler
import session.SavedStateStoreFactory
import session.SessionMediator
import session.ValidatorCallback
import state.AppStateRepository
import state.LiveDataFlowAdapter
import state.LoginPreferences
import state.MainStateMapper
import state.PoiCategoryMapper
import state.ReactiveStateAdapter
import state.RestorationManager
import state.SharedEventFlow
import state.SharedStateReactor
import state.StateAccessManager
import state.StateCoordinator
import state.StateEvent
import state.StateFlowBridge
import state.StateStoreGateway
import state.VehicleListCache
import state.VehicleOptionsApi
import state.WorkTagFactory
import state.WorkflowRepository
import usecase.AuthenticationPolicyValidator
import usecase.AuthenticationProvider
import usecase.AuthenticationStatusMonitor
import usecase.BookingPlaceholderUseCase
import usecase.BookingRepository
import usecase.BundleComposer
import usecase.ConfigMapInputParser
import usecase.CreateTypedQueryUseCase
import usecase.DeviceRepositoryPickerUseCase
import usecase.EventAdapter
import usecase.EventStreamAdapter
import usecase.FeatureFlagCheckUseCase
import usecase.HealthCheckUseCase
import usecase.MapAuthUiUseCase
import usecase.MapInputParser
import usecase.MapToLiveDataUseCase
import usecase.MediatorListenerManager
import usecase.MediatorLiveDataHandler
import usecase.MonitorBindingInputFlagUseCase
import usecase.NotificationEvent
import usecase.NotifierAdapter
import usecase.NumericValueParser
import usecase.ObservablePreferences
import app.domain.usecase.ObserveMainStateUseCase
import usecase.ObservePoiCachedUseCase
import app.domain.usecase.ObserveUnitEventUseCase
import usecase.OperationStatusManager
import usecase.PendingIntentManager
import usecase.PendingIntentRouter
import usecase.QueueBookingUpdateUseCase
import usecase.ReactiveStateManager
import usecase.RepositoryResetUseCase
import usecase.SaveUserPreferenceUseCase
import usecase.ServiceStateProvider
import usecase.SessionStateController
import usecase.SharedReactiveState
import usecase.StateBundleComposer
import usecase.StateFlowAdapter
import usecase.StatusSyncWorkerWrapper
import usecase.UiConfigProvider
import usecase.VehicleBookingStateMapper
import usecase.VehicleListingUseCase
import usecase.VisibilityProvider

/**
 * Inside one module, binding the same type and tag twice throws at container build unless
 * overrides are allowed, so each entry here must keep a unique type or tag.
 */
val AppModule = DI.Module("AppModule") {
    // The Context must be bound in the same container, since this module does not bind it; if it
    // is not an Application, the cast throws ClassCastException the first time Application is
    // retrieved, and not when the module loads.
    bindSingleton<Application> { instance<Context>() as Application }
    // Scopes for main-thread and background work, looked up by tag
    bindProvider<CoroutineScope>("coroutine_scope:main") { MainScope() }
    // Both scopes are providers, so every retrieval gets a fresh scope with its own SupervisorJob;
    // cancelling one caller's scope leaves the others running, and a failing child does not cancel
    // its siblings.
    bindProvider<CoroutineScope>("coroutine_scope:bg") { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    bindProvider<ViewModelProvider.Factory> { ViewModelProvider.Factory() }
    // File is bound without a tag, so any constructor built by new() that takes a File parameter
    // receives the cache directory; retrieving it builds Application, and therefore needs Context,
    // first.
    bindSingleton<File> { instance<Application>().cacheDir }
    // Singletons built this way keep whatever they receive at construction for the life of the
    // container, including a provider-bound dependency, which then stops being fresh for that
    // holder.
    bindSingleton<ReactiveStateHolder> { new(::ReactiveStateHolder) }
    // Kodein keys bindings by full generic type, so ReactiveState<Boolean> here and
    // ReactiveState<String> on the next line are two separate singletons and do not clash.
    bindSingleton<ReactiveState<Boolean>> { new(::ReactiveState) }
    bindSingleton<ReactiveState<String>> { new(::ReactiveState) }
    // AppClient and AppConfig are single shared instances, so any state they keep is visible to
    // every class that injects them.
    bindSingleton<AppClient> { new(::AppClient) }
    bindSingleton<AppConfig> { new(::AppConfig) }
    // As a provider, each injection point gets its own RentalIntentProcessor; changing this to
    // bindSingleton would make every dependent share one instance and its state.
    bindProvider<RentalIntentProcessor> { new(::RentalIntentProcessor) }
    bindProvider<SafeParamsParser> { new(::SafeParamsParser) }
    bindProvider<SafeParamsParser2> { new(::SafeParamsParser2) }
    bindProvider<IntentPreferenceFlow> { new(::IntentPreferenceFlow) }
    bindProvider<SavedStateRestorationHandler> { new(::SavedStateRestorationHandler) }
    bindProvider<HasCacheState> { new(::HasCacheState) }
    bindProvider<ValidatorCallback> { new(::ValidatorCallback) }
    bindProvider<LifecycleEventHandler> { new(::LifecycleEventHandler) }
    // Singleton, so every dependent that takes AccessTokenManager receives the same object.
    bindSingleton<AccessTokenManager> { new(::AccessTokenManager) }
    bindSingleton<NetworkOutputStreamListener> { new(::NetworkOutputStreamListener) }
    // SessionMediator is rebuilt for each retrieval, but any singleton it takes, such as
    // AccessTokenManager, is still the shared one.
    bindProvider<SessionMediator> { new(::SessionMediator) }
    bindProvider<LiveDataSafeObserver> { new(::LiveDataSafeObserver) }
    bindProvider<SavedStateStoreFactory> { new(::SavedStateStoreFactory) }
    bindProvider<AppAction> { new(::AppAction) }
    // Everything bound with bindSingleton in this block is built once per container, on first
    // request, and then shared.
    bindSingleton<StateFlowBridge> { new(::StateFlowBridge) }
    bindSingleton<SharedStateReactor> { new(::SharedStateReactor) }
    bindProvider<VehicleOptionsApi> { new(::VehicleOptionsApi) }
    bindSingleton<StateEvent> { new(::StateEvent) }
    bindSingleton<WorkTagFactory> { new(::WorkTagFactory) }
    bindSingleton<PoiCategoryMapper> { new(::PoiCategoryMapper) }
    bindSingleton<MainStateMapper> { new(::MainStateMapper) }
    // LoginPreferences, LiveDataFlowAdapter, StateStoreGateway and StateCoordinator are providers,
    // so two classes injecting the same one get distinct objects.
    bindProvider<LoginPreferences> { new(::LoginPreferences) }
    bindProvider<LiveDataFlowAdapter> { new(::LiveDataFlowAdapter) }
    bindProvider<StateStoreGateway> { new(::StateStoreGateway) }
    bindProvider<StateCoordinator> { new(::StateCoordinator) }
    bindSingleton<WorkflowRepository> { new(::WorkflowRepository) }
    bindSingleton<VehicleListCache> { new(::VehicleListCache) }
    bindSingleton<SharedEventFlow> { new(::SharedEventFlow) }
    bindSingleton<StateAccessManager> { new(::StateAccessManager) }
    bindSingleton<ReactiveStateAdapter> { new(::ReactiveStateAdapter) }
    bindProvider<RestorationManager> { new(::RestorationManager) }
    // AppStateRepository is a shared singleton, while RestorationManager on the line above is
    // rebuilt for each request.
    bindSingleton<AppStateRepository> { new(::AppStateRepository) }
    // Every remaining binding from here to the end of the module is a provider, so each retrieval
    // constructs a new instance with its dependencies resolved again.
    bindProvider<ServiceStateProvider> { new(::ServiceStateProvider) }
    bindProvider<MediatorListenerManager> { new(::MediatorListenerManager) }
    bindProvider<PendingIntentRouter> { new(::PendingIntentRouter) }
    bindProvider<MediatorLiveDataHandler> { new(::MediatorLiveDataHandler) }
    bindProvider<ObserveMainStateUseCase> { new(::ObserveMainStateUseCase) }
    bindProvider<NotifierAdapter> { new(::NotifierAdapter) }
    bindProvider<EventAdapter> { new(::EventAdapter) }
    bindProvider<BundleComposer> { new(::BundleComposer) }
    bindProvider<NotificationEvent> { new(::NotificationEvent) }
    bindProvider<SessionStateController> { new(::SessionStateController) }
    bindProvider<VisibilityProvider> { new(::VisibilityProvider) }
    bindProvider<EventStreamAdapter> { new(::EventStreamAdapter) }
    bindProvider<NumericValueParser> { new(::NumericValueParser) }
    bindProvider<MapInputParser> { new(::MapInputParser) }
    bindProvider<OperationStatusManager> { new(::OperationStatusManager) }
    bindProvider<FeatureFlagCheckUseCase> { new(::FeatureFlagCheckUseCase) }
    bindProvider<AuthenticationProvider> { new(::AuthenticationProvider) }
    bindProvider<MapToLiveDataUseCase> { new(::MapToLiveDataUseCase) }
    bindProvider<ObservablePreferences> { new(::ObservablePreferences) }
    bindProvider<StateFlowAdapter> { new(::StateFlowAdapter) }
    bindProvider<VehicleBookingStateMapper> { new(::VehicleBookingStateMapper) }
    bindProvider<HealthCheckUseCase> { new(::HealthCheckUseCase) }
    bindProvider<ReactiveStateManager> { new(::ReactiveStateManager) }
    // BookingRepository is a provider, so any data held inside it is not shared between the
    // classes that inject it.
    bindProvider<BookingRepository> { new(::BookingRepository) }
    bindProvider<RepositoryResetUseCase> { new(::RepositoryResetUseCase) }
    bindProvider<PendingIntentManager> { new(::PendingIntentManager) }
    bindProvider<VehicleListingUseCase> { new(::VehicleListingUseCase) }
    bindProvider<MapAuthUiUseCase> { new(::MapAuthUiUseCase) }
    bindProvider<SharedReactiveState> { new(::SharedReactiveState) }
    bindProvider<StateBundleComposer> { new(::StateBundleComposer) }
    bindProvider<ObservePoiCachedUseCase> { new(::ObservePoiCachedUseCase) }
    bindProvider<BookingPlaceholderUseCase> { new(::BookingPlaceholderUseCase) }
    bindProvider<ObserveUnitEventUseCase> { new(::ObserveUnitEventUseCase) }
    bindProvider<SaveUserPreferenceUseCase> { new(::SaveUserPreferenceUseCase) }
    // StatusSyncWorkerWrapper is constructed anew on each request, like the use cases around it.
    bindProvider<StatusSyncWorkerWrapper> { new(::StatusSyncWorkerWrapper) }
    bindProvider<QueueBookingUpdateUseCase> { new(::QueueBookingUpdateUseCase) }
    bindProvider<MonitorBindingInputFlagUseCase> { new(::MonitorBindingInputFlagUseCase) }
    bindProvider<DeviceRepositoryPickerUseCase> { new(::DeviceRepositoryPickerUseCase) }
    bindProvider<CreateTypedQueryUseCase> { new(::CreateTypedQueryUseCase) }
    bindProvider<AuthenticationStatusMonitor> { new(::AuthenticationStatusMonitor) }
    bindProvider<AuthenticationPolicyValidator> { new(::AuthenticationPolicyValidator) }
    bindProvider<ConfigMapInputParser> { new(::ConfigMapInputParser) }
    // UiConfigProvider is the last binding in the module; all of its constructor parameters must
    // already have bindings in the same container.
    bindProvider<UiConfigProvider> { new(::UiConfigProvider) }
}
