package app.di8

import android.app.Application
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
import app.repository.AppUpdateRepository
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
import app.store.BarrierFreeStore
import app.store.EventBus
import app.store.IntendedUseStore
import app.store.LanguagePreferenceStore
import app.store.PoiSelectionStore
import app.store.VehicleCheck
import app.threading.UseCaseFactory
import auth.usecase.ValidateSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.interceptor.PluginDefaults
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import seat.code.galnotec.api.instrumentation.model.AppUpdateApiType
import Ui.UserServiceRepository

var application: Application? = null

val appState: MutableStateFlow<SharingState> = MutableStateFlow(SharingState.Initial)

val coreModule = DI.Module("coreModule") {
    // --------------------
    // Core bindings
    // --------------------
    bindProvider<CoroutineScope> {

        // This provider runs on every injection, so each consumer gets its own scope with a fresh
        // SupervisorJob. Cancelling one scope leaves the others running. A failing child coroutine
        // does not cancel its siblings.
        val dispatchers = UseCaseFactory.getDispatcher()
        val coroutineContext = dispatchers + SupervisorJob()
        CoroutineScope(coroutineContext)
    }

    // --------------------
    // Data layer bindings
    // --------------------
    bindProvider<AnonymousTokenStore> { AnonymousTokenStore() }

    bindSingleton<VisibilityRepository> {
        // Singleton, so IsVisible, ObserveVisibility and SetVisibility all share one flow, which
        // starts as false.
        VisibilityRepositoryImpl(MutableStateFlow(false))
    }

    bindSingleton<BluetoothStatusRepository> {
        BluetoothStatusRepositoryImpl()
    }


    // A provider binding, so each request builds a new repository.
    bindProvider<CacheSyncRepository> {
        CacheSyncRepositoryImpl(
            eventBus = instance<EventBus>()
        )
    }

    // Bound as a singleton, while the language and POI stores are providers and are rebuilt on
    // each request.
    bindSingleton<BarrierFreeStore> {
        BarrierFreeStore(
            context = instance<Application>()
        )
    }

    bindProvider<LanguagePreferenceStore> {
        LanguagePreferenceStore(
            context = instance<Application>()
        )
    }

    bindSingleton<IntendedUseStore> {
            IntendedUseStore(
                context = instance<Application>()
            )
    }

    bindProvider<PoiSelectionStore> {
        PoiSelectionStore(
            context = instance<Application>()
        )
    }

    bindProvider<VehicleCheck> {
        VehicleCheck(
            context = instance<Application>(),
            eventBus = instance<EventBus>()
        )
    }

    // Only reachable through NotifierSource, because NotifierChannel itself is not bound.
    bindSingleton<NotifierSource> { NotifierChannel() }

    bindSingleton<BarrierFreeDalraTecRepository> {
        BarrierFreeDalraTecRepositoryImpl(
            barrierFreeStore = instance<BarrierFreeStore>()
        )
    }

    bindProvider<LanguagePreferenceRepository> {
        LanguagePreferenceRepositoryImpl(
            languagePreferenceStore = instance<LanguagePreferenceStore>()
        )
    }

    // Bound as PersonalBookingRepository. The save, flow and get use cases below therefore share
    // this one instance.
    bindSingleton<PersonalBookingRepository> {
        PersonalDalraTecRepositoryImpl(
            preferencesStore = instance<IntendedUseStore>()
        )
    }

    bindProvider<VehicleRepository> {
        VehicleRepositoryImpl(
            vehicleCheck = instance<VehicleCheck>()
        )
    }

    bindSingleton<AppUpdateRepository> {
        AppUpdateRepositoryImpl(
            _appUpdateState = instance<MutableStateFlow<AppUpdateApiType>>(),
            coroutineScope = instance<CoroutineScope>("coroutine_scope:bg")
        )
    }

    // Singleton, so the repository and every other injector of MutableStateFlow<AppUpdateApiType>
    // read and write one state. It starts at NoUpdate.
    bindSingleton<MutableStateFlow<AppUpdateApiType>> {
            MutableStateFlow(AppUpdateApiType.NoUpdate)
    }

    bindSingleton<PluginDefaults> {
        PluginDefaults()
    }

    // The token store is a provider, so each repository built here gets its own
    // AnonymousTokenStore.
    bindProvider<AnonymousTokenRepository> {
        AnonymousTokenRepositoryImpl(
            anonymousTokenStore = instance<AnonymousTokenStore>(),
        )
    }

    // --------------------
    // UseCase layer bindings
    // --------------------
    bindProvider<BarrierFreeDalraTecUseCase> {
        // Both barrier-free use cases receive the same singleton repository.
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
            appState = instance<StateFlow<SharingState>>()
        )
    }


    bindProvider<PersonalDalraTecUseCase> {
        PersonalDalraTecUseCase(
            savePreferencesRepository = instance<PersonalBookingRepository>()
        )
    }

    bindProvider<ServiceAvailabilityUseCase> {
        ServiceAvailabilityUseCase(
            userServiceRepository = instance<UserServiceRepository>(),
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

    // There is no explicit type argument, so the binding type is inferred from the lambda as the
    // concrete class. Callers must request exactly BluetoothStatusUseCase.
    bindProvider {
        BluetoothStatusUseCase(
            repository = instance<BluetoothStatusRepository>()
        )
    }

    bindProvider {
        BluetoothStatusFlowUseCase(
            repository = instance<BluetoothStatusRepository>()
        )
    }

    // Inferred type as well. SetVisibilityUseCase and SetLanguagePreferenceUseCase resolve it by
    // this concrete class.
    bindProvider {
        ValidateSessionUseCase(vehicleRepository = instance<UserServiceRepository>())
    }

    bindProvider<ObserveVisibilityUseCase> {
        ObserveVisibilityUseCase(
            repository = instance<VisibilityRepository>()
        )
    }

    bindProvider<SetVisibilityUseCase> {
        SetVisibilityUseCase(
            validateSessionUseCase = instance<ValidateSessionUseCase>(),
            repository = instance<VisibilityRepository>()
        )
    }

    bindProvider<SetLanguagePreferenceUseCase> {
        SetLanguagePreferenceUseCase(
            validateSessionUseCase = instance<ValidateSessionUseCase>(),
            repository = instance<LanguagePreferenceRepository>()
        )
    }

    bindProvider<ForceUpdateStateUseCase> {
        ForceUpdateStateUseCase(
            appUpdateRepository = instance<AppUpdateRepository>()
        )
    }

}
