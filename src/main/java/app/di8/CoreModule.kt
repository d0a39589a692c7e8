/*
 * Declares the Kodein module that wires the app's storage, store, repository and use-case layers,
 * plus two top-level globals. Dependencies run upward: preference-backed storages feed stores,
 * stores feed repositories, and repositories feed use cases, each resolved from the container by
 * type (or by tag for coroutine scopes) only when something asks for it. Singleton bindings hold
 * the shared state, such as session storage, the visibility flow, the update flow and the event
 * bus, so every consumer sees one instance. Provider bindings build a fresh object per retrieval,
 * often around those shared singletons. Because resolution happens at retrieval, the order of
 * declarations inside the module does not matter.
 */
package app.di8

import android.app.Application
import android.content.Context
import app.domain.usecase.AppLifecycleStateHolder
import app.domain.usecase.BarrierFreeDalraTecUseCase
import app.domain.usecase.BarrierFreeDalraTecUseCase2
import app.domain.usecase.BluetoothStatusFlowUseCase
import app.domain.usecase.BluetoothStatusUseCase
import app.domain.usecase.ForceUpdateStateUseCase
import app.domain.usecase.GetPersonalDalraTecUseCase
import app.domain.usecase.IsVisibleUseCase
import app.domain.usecase.ObserveVisibilityUseCase
import app.domain.usecase.PersonalDalraTecFlowUseCase
import app.domain.usecase.PersonalDalraTecUseCase
import app.domain.usecase.ServiceAvailabilityUseCase
import app.domain.usecase.SetLanguagePreferenceUseCase
import app.domain.usecase.SetVisibilityUseCase
import app.mobility.SharingState
import app.repository.AnonymousTokenRepository
import app.repository.AnonymousTokenRepositoryImpl
import app.repository.StatusUpdates as AppUpdateRepository
import app.repository.AppUpdateRepositoryImpl
import app.repository.BarrierFreeDalraTecRepository
import app.repository.BarrierFreeDalraTecRepositoryImpl
import app.repository.BluetoothStatusRepository
import app.repository.BluetoothStatusRepositoryImpl
import app.repository.CacheSyncRepository
import app.repository.CacheSyncRepositoryImpl
import app.repository.LanguagePreferenceRepository
import app.repository.LanguagePreferenceRepositoryImpl
import app.repository.NotifierChannel
import app.repository.NotifierSource
import app.repository.PersonalDalraTecRepositoryImpl
import app.repository.PersonalBookingRepository
import app.repository.VehicleRepository
import app.repository.VehicleRepositoryImpl
import app.repository.VisibilityRepository
import app.repository.VisibilityRepositoryImpl
import app.store.AnonymousTokenStore
import app.store.AnonymousTokenStoreImpl
import app.offline.AppPreferencesStore
import app.offline.SessionStorage
import app.offline.PreferencesStorage
import app.offline.OfflineStorage
import app.json.MoshiProvider
import app.session.SessionRepository2
import app.store.BarrierFreeStore
import app.store.EventBus
import app.store.IntendedUseStore
import app.store.IntendedUseStoreImpl
import app.store.LanguagePreferenceStore
import app.store.PoiSelectionStore
import app.store.PoiSelectionStoreImpl
import app.store.VehicleCheck
import app.store.VehicleCheckImpl
import seat.code.galnotec.api.languagepreference.LanguagePreferenceApi
import app.threading.UseCaseFactory
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.interceptor.PluginDefaults
import di.AnonymousTokenUseCase2Binding
import di.AnonymousTokenUseCaseBinding
import di.ClearPersistedAppDataUseCaseBinding
import di.GetPoiListUseCaseBinding
import di.GetVehicleListUseCaseBinding
import di.InactivityManagerBinding
import di.PoiStateFlowUseCaseBinding
import di.PoisRepositoryBinding
import di.ResetPersistedAppDataUseCaseBinding
import di.SelectPoiUseCaseBinding
import di.UserServiceAndPoisUseCaseBinding
import di.BookingDatesBinding
import di.DateTimeProviderBinding
import di.DeviceInfoBinding
import di.LocaleCodeSourceBinding
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.bind
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.with
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import Ui.SessionManager
import Ui.UserServiceRepository

/**
 * Process-wide mutable slot that starts as null, so any reader must handle the null case until
 * something assigns it.
 */
var application: Application? = null

/**
 * Global flow that starts at SharingState.Initial and keeps only the latest value; collectors
 * receive the current state immediately on collection.
 */
val appState: MutableStateFlow<SharingState> = MutableStateFlow(SharingState.Initial)

val coreModule = DI.Module("coreModule") {
    // --------------------
    // Core bindings
    // --------------------
    bindProvider<CoroutineScope> {

        // Each retrieval builds a new scope from the shared dispatcher plus its own SupervisorJob,
        // so one failing child does not cancel its siblings. Cancelling one retrieved scope leaves
        // scopes handed to other consumers running.
        val dispatchers = UseCaseFactory.getDispatcher()
        val coroutineContext = dispatchers + SupervisorJob()
        CoroutineScope(coroutineContext)
    }

    // --------------------
    // Data layer bindings
    // --------------------
    bind<Application>() with singleton(creator = ApplicationSingletonBinding)

    // The application is the Context that bindings resolving Context receive
    bindSingleton<Context> { instance<Application>() }
    // The session and preference stores, each over its own preferences file.
    bindSingleton { MoshiProvider(instance()) }
    // Each of these three stores gets its own new PreferencesStorage rather than a shared one,
    // while the two instance() arguments resolve from the container by the constructor's parameter
    // types.
    bindSingleton { SessionStorage(instance(), PreferencesStorage(), instance()) }
    bindSingleton { AppPreferencesStore(instance(), PreferencesStorage(), instance()) }
    bindSingleton { OfflineStorage(instance(), PreferencesStorage(), instance()) }

    // Bound under the read-only StateFlow type, so the holder bound at 238 can only read it; a
    // request for MutableStateFlow<SharingState> does not match this key.
    bind<StateFlow<SharingState>>() with singleton(creator = ReactiveStateSingletonBinding)

    // One EventBus for the container. Every CacheSyncRepository built at 142 is a new object, but
    // all of them share this bus.
    bind<EventBus>() with singleton(creator = SessionSingletonBinding)

    // Tagged scopes for main-thread and background work, as AppModule binds them
    bindProvider<CoroutineScope>("coroutine_scope:main") { MainScope() }
    // The update repository at 202 is a singleton, so it captures one scope from this provider and
    // keeps it for its whole life.
    bindProvider<CoroutineScope>("coroutine_scope:bg") { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    // A new store object per retrieval, but every one wraps the same AppPreferencesStore
    // singleton, so values persisted through one are visible through the others.
    bindProvider<AnonymousTokenStore> { AnonymousTokenStoreImpl(instance<AppPreferencesStore>()) }

    // Seeded with false, so visibility reads as hidden until something sets it. The IsVisible,
    // ObserveVisibility and SetVisibility use cases all receive this one repository, so a set is
    // seen by observers.
    bindSingleton<VisibilityRepository> {
        VisibilityRepositoryImpl(MutableStateFlow(false))
    }

    // Takes no dependencies. Both Bluetooth use cases (277, 283) share this single instance.
    bindSingleton<BluetoothStatusRepository> {
        BluetoothStatusRepositoryImpl()
    }


    // Provider binding, so each consumer gets its own repository around the shared EventBus.
    bindProvider<CacheSyncRepository> {
        CacheSyncRepositoryImpl(
            datasource = instance<EventBus>()
        )
    }

    // The BarrierFreeStore key is served by SessionRepository2 over the single SessionStorage,
    // which IntendedUseStore at 160 also uses.
    bindSingleton<BarrierFreeStore> {
        SessionRepository2(
            instance<SessionStorage>()
        )
    }

    // The fully qualified app.store class is a different type from the imported
    // app.repository.LanguagePreferenceRepositoryImpl used at 185. Each retrieval creates a new
    // instance.
    bindProvider<LanguagePreferenceStore> {
        app.store.LanguagePreferenceRepositoryImpl(
            instance<LanguagePreferenceApi>()
        )
    }

    // Singleton over the same SessionStorage as BarrierFreeStore, so both stores read and write
    // one storage object.
    bindSingleton<IntendedUseStore> {
            IntendedUseStoreImpl(
                instance<SessionStorage>()
            )
    }

    // No dependencies and provider scope, so each retrieval returns an independent new instance.
    bindProvider<PoiSelectionStore> {
        PoiSelectionStoreImpl()
    }

    // Wraps the shared AppPreferencesStore. VehicleRepository at 196 gets a fresh VehicleCheck
    // each time it is built.
    bindProvider<VehicleCheck> {
        VehicleCheckImpl(
            instance<AppPreferencesStore>()
        )
    }

    // The NotifierSource key resolves to one NotifierChannel for the whole container.
    bindSingleton<NotifierSource> { NotifierChannel() }

    // Singleton repository over the BarrierFreeStore singleton. Both BarrierFree use cases (227,
    // 232) share it.
    bindSingleton<BarrierFreeDalraTecRepository> {
        BarrierFreeDalraTecRepositoryImpl(
            barrierFreePreferencesCacheDataSource = instance<BarrierFreeStore>()
        )
    }

    // Both this repository and the LanguagePreferenceStore it wraps are providers, so every
    // retrieval builds the whole chain anew.
    bindProvider<LanguagePreferenceRepository> {
        LanguagePreferenceRepositoryImpl(
            languagePreferenceDataSource = instance<LanguagePreferenceStore>()
        )
    }

    // The PersonalBookingRepository key resolves to PersonalDalraTecRepositoryImpl. The three
    // personal use cases (245, 259, 265) all share this one instance.
    bindSingleton<PersonalBookingRepository> {
        PersonalDalraTecRepositoryImpl(
            intendedUsePreferencesCacheDataSource = instance<IntendedUseStore>()
        )
    }

    bindProvider<VehicleRepository> {
        VehicleRepositoryImpl(
            dataSource = instance<VehicleCheck>()
        )
    }

    // Keyed by StatusUpdates through the import alias. The flow argument is the singleton declared
    // at 209, which resolves even though it is declared later, because lookup happens at
    // retrieval.
    bindSingleton<AppUpdateRepository> {
        AppUpdateRepositoryImpl(
            appUpdateApiMutableStateFlow = instance<MutableStateFlow<AppUpdateApiType>>(),
            backgroundScope = instance<CoroutineScope>("coroutine_scope:bg")
        )
    }

    // Starts at NoUpdate. Any consumer that retrieves MutableStateFlow<AppUpdateApiType> writes to
    // the same flow this repository holds, and ForceUpdateStateUseCase reads that flow through the
    // repository.
    bindSingleton<MutableStateFlow<AppUpdateApiType>> {
            MutableStateFlow(AppUpdateApiType.NoUpdate)
    }

    // A single PluginDefaults instance is shared by every consumer.
    bindSingleton<PluginDefaults> {
        PluginDefaults()
    }

    // Built over the provider-scoped token store, so each repository gets its own store wrapping
    // the shared preferences.
    bindProvider<AnonymousTokenRepository> {
        AnonymousTokenRepositoryImpl(
            dataSource = instance<AnonymousTokenStore>(),
        )
    }

    // --------------------
    // UseCase layer bindings
    // --------------------
    bindProvider<BarrierFreeDalraTecUseCase> {
        BarrierFreeDalraTecUseCase(
            barrierFreeDalraTecRepository = instance<BarrierFreeDalraTecRepository>()
        )
    }

    bindProvider<BarrierFreeDalraTecUseCase2> {
        BarrierFreeDalraTecUseCase2(
            barrierFreeDalraTecRepository = instance<BarrierFreeDalraTecRepository>()
        )
    }

    bindProvider<AppLifecycleStateHolder> {
        AppLifecycleStateHolder(
            appLifecycleStateFlow = instance<StateFlow<SharingState>>()
        )
    }


    bindProvider<PersonalDalraTecUseCase> {
        PersonalDalraTecUseCase(
            personalDalraTecRepository = instance<PersonalBookingRepository>()
        )
    }

    // Combines the user-service repository with a fresh anonymous-token repository from 217.
    bindProvider<ServiceAvailabilityUseCase> {
        ServiceAvailabilityUseCase(
            serviceRepository = instance<UserServiceRepository>(),
            anonymousTokenRepository   = instance<AnonymousTokenRepository>()
        )
    }


    bindProvider<PersonalDalraTecFlowUseCase> {
        PersonalDalraTecFlowUseCase(
            personalDalraTecRepository = instance<PersonalBookingRepository>()
        )
    }

    bindProvider<GetPersonalDalraTecUseCase> {
        GetPersonalDalraTecUseCase(
            personalDalraTecRepository = instance<PersonalBookingRepository>()
        )
    }

    bindProvider<IsVisibleUseCase> {
        IsVisibleUseCase(
            repository = instance<VisibilityRepository>()
        )
    }

    // With no explicit type argument, the bound key is inferred from the lambda's return type,
    // here the concrete BluetoothStatusUseCase class.
    bindProvider {
        BluetoothStatusUseCase(
            bluetoothStatusRepository = instance<BluetoothStatusRepository>()
        )
    }

    bindProvider {
        BluetoothStatusFlowUseCase(
            bluetoothStatusRepository = instance<BluetoothStatusRepository>()
        )
    }

    // Bound by its concrete class. SetLanguagePreferenceUseCase at 305 retrieves it by that type.
    bindProvider {
        ValidateSessionUseCase(repository = instance<SessionManager>())
    }

    bindProvider<ObserveVisibilityUseCase> {
        ObserveVisibilityUseCase(
            repository = instance<VisibilityRepository>()
        )
    }

    bindProvider<SetVisibilityUseCase> {
        SetVisibilityUseCase(
            repository = instance<VisibilityRepository>()
        )
    }

    // Each retrieval pulls a new ValidateSessionUseCase and a new language repository chain, since
    // both are providers.
    bindProvider<SetLanguagePreferenceUseCase> {
        SetLanguagePreferenceUseCase(
            imLoggedInUseCase = instance<ValidateSessionUseCase>(),
            languageRepository = instance<LanguagePreferenceRepository>()
        )
    }

    // Receives the singleton update repository, so it observes the shared AppUpdateApiType flow.
    bindProvider<ForceUpdateStateUseCase> {
        ForceUpdateStateUseCase(
            forceUpdateRepository = instance<AppUpdateRepository>()
        )
    }

    // Bindings recorded in their binding objects
    bind<app.domain.usecase.ObserveVehicleStateUseCase>() with provider(creator = BindingM)
    // These use cases are built by separate creator objects; provider scope gives a new instance
    // on every retrieval.
    bind<app.domain.usecase.GetMainStateUseCase>() with provider(creator = BindingN)
    bind<app.domain.usecase.UpdateBookingStateUseCase>() with provider(creator = BindingO)
    // Its single argument resolves by the constructor's parameter type.
    bind<app.domain.usecase.ResetUseCase>() with provider { app.domain.usecase.ResetUseCase(instance()) }
    bind<androidx.lifecycle.ViewModelProvider.Factory>() with provider(creator = BindingR)
    bind<app.domain.usecase.RepositoryStateFlowUseCase>() with provider(creator = BindingQ)
    bind<app.domain.usecase.RepositoryValueUseCase>() with provider(creator = BindingT)
    bind<app.domain.usecase.BookingDatesUseCase>() with provider(creator = BindingU)
    bind<app.domain.usecase.ClearBookingUseCase>() with provider(creator = BindingV)
    bind<app.domain.usecase.GetVehicleOptionsStateUseCase>() with provider(creator = BindingW)
    // The app.store.VehicleRepository key is separate from app.repository.VehicleRepository at
    // 196, and its two arguments resolve by parameter type.
    bind<app.store.VehicleRepository>() with provider { app.store.VehicleRepositoryImpl(instance(), instance()) }
    bind<app.domain.usecase.CollectMainStateWithServiceUseCase>() with provider(creator = BindingX)
    bind<app.domain.usecase.GetPoisUseCase>() with provider(creator = BindingY)
    bind<app.domain.usecase.VehicleAvailabilityUseCase>() with provider(creator = CompositeProviderBinding2)
    bind<app.domain.usecase.ClearCacheUseCase>() with provider(creator = ManagerProviderBinding)
    bind<app.domain.usecase.SaveDalraTecUseCase>() with provider(creator = ModelProviderBinding)
    bind<app.domain.usecase.ObserveSettingsStateUseCase>() with provider(creator = PreferenceProviderBinding)
    bind<app.domain.usecase.UpdateStatusUseCase>() with provider(creator = SettingsProviderBinding)
    // Singleton scope here means each of these repositories and the DalraTecStore at 344 exist
    // once per container, built on first retrieval.
    bind<app.repository.PoiRepository>() with singleton(creator = SingletonBindingFive)
    bind<app.repository.VehicleOptionsRepository>() with singleton(creator = SingletonBindingOne)
    bind<app.repository.DalraTecRepository>() with singleton(creator = SingletonBindingNine)
    bind<app.repository.BookingDatesRepository>() with singleton(creator = SingletonBindingThree)
    bind<app.repository.StatusRepository>() with singleton(creator = SingletonBindingTwo)
    bind<app.repository.BookingStateRepository>() with singleton(creator = StateSingletonBinding)
    bind<app.repository.DriverMainStateRepository>() with singleton(creator = SharedStateSingletonBinding)
    bind<app.store.DalraTecStore>() with singleton(creator = DeviceSingletonBinding)
    bind<app.domain.usecase.NotifyChangeUseCase>() with provider(creator = UseCaseProviderBinding)
    bind<app.domain.usecase.NotifierChangeFlowUseCase>() with provider(creator = UseCaseProviderBinding2)
    // The trailing parentheses construct each creator object when the module body runs, once per
    // module evaluation.
    bind<app.domain.usecase.AnonymousTokenUseCase2>() with provider(creator = AnonymousTokenUseCase2Binding())
    bind<app.domain.usecase.AnonymousTokenUseCase>() with provider(creator = AnonymousTokenUseCaseBinding())
    bind<app.domain.usecase.ClearPersistedAppDataUseCase>() with provider(creator = ClearPersistedAppDataUseCaseBinding())
    bind<app.domain.usecase.GetPoiListUseCase>() with provider(creator = GetPoiListUseCaseBinding())
    bind<app.domain.usecase.GetVehicleListUseCase>() with provider(creator = GetVehicleListUseCaseBinding())
    bind<app.core2.InactivityManager>() with provider(creator = InactivityManagerBinding())
    bind<app.domain.usecase.PoiStateFlowUseCase>() with provider(creator = PoiStateFlowUseCaseBinding())
    bind<app.store.PoisRepository>() with provider(creator = PoisRepositoryBinding())
    bind<app.domain.usecase.ResetPersistedAppDataUseCase>() with provider(creator = ResetPersistedAppDataUseCaseBinding())
    // One SignOutUseCaseImpl is kept for the container; its four arguments resolve by parameter
    // type when it is first retrieved.
    bind<app.repository.SignOutUseCase>() with singleton { app.repository.SignOutUseCaseImpl(instance(), instance(), instance(), instance()) }
    bind<app.domain.usecase.SelectPoiUseCase>() with provider(creator = SelectPoiUseCaseBinding())
    bind<app.domain.usecase.UserServiceAndPoisUseCase>() with provider(creator = UserServiceAndPoisUseCaseBinding())
    bind<app.mobility.BookingDates>() with provider(creator = BookingDatesBinding())
    bind<device.DateTimeProvider>() with provider(creator = DateTimeProviderBinding())
    bind<device.DeviceInfo>() with provider(creator = DeviceInfoBinding())
    bind<device.LocaleCodeSource>() with provider(creator = LocaleCodeSourceBinding())
    // Recorded for AppModule, which nothing imports
    bind<app.domain.usecase.ObserveMainStateUseCase>() with provider(creator = BindingL)
    // Provider scope, so each retrieval gets a new use case from its creator.
    bind<app.domain.usecase.ObserveUnitEventUseCase>() with provider(creator = ServiceProviderBinding2)
    // An untagged singleton File, so every untagged instance<File>() receives this same object;
    // another File binding would need its own tag.
    bind<java.io.File>() with singleton(creator = CacheDirBinding)
}
