/*
 * Declares a Kodein DI module that wires the auth feature's repositories, session coordinators and
 * use cases to types that dependents request from the container. Inline bindings call instance()
 * for each constructor argument, and Kodein infers each lookup's type from the parameter. Other
 * bindings hand building to a creator object. Five bindings are singletons, built on first
 * retrieval and then shared, and all others build anew per retrieval. Kodein rejects a second
 * binding of an already bound type unless overriding is allowed.
 */
package app.di20

import app.data.repository.UserRepositoryImpl
import auth.usecase.AuthStatusCheck
import auth.usecase.DefaultAuthStatusCheck
import auth.usecase.GetAccessTokenUseCase
import auth.usecase.GetServiceUseCase
import auth.usecase.GetSessionIdUseCase
import auth.usecase.InvalidateUserSessionUseCase
import auth.usecase.ObserveItemsUseCase
import auth.usecase.ObserveServicesUseCase
import auth.usecase.ObserveSessionUseCase
import auth.usecase.ObserveSessionUseCase2
import auth.usecase.RemoveProjectUseCase
import auth.usecase.RemoveServiceUseCase
import auth.usecase.RemoveTenantUseCase
import auth.usecase.SessionInvalidator
import auth.usecase.SessionStore
import auth.usecase.SsoRefreshUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * Every binding here but the four singletons below is a provider, so each retrieval builds a fresh
 * object and no state is shared between callers. instance() resolves when an object is built, so binding order does not matter,
 * and a missing dependency fails only on retrieval.
 */
val authFeatureModule = DI.Module("AuthFeatureModule") {

    // ObserveSessionUseCase2 and ObserveSessionUseCase below are separate types, so both bindings
    // coexist.
    bindProvider { ObserveSessionUseCase2(instance()) }

    bindProvider { SessionStore(instance()) }

    bindProvider { GetSessionIdUseCase(instance()) }

    bindProvider { GetAccessTokenUseCase(instance()) }

    bindProvider { SsoRefreshUseCase(instance()) }

    // Bound to the interface, backed by the default implementation
    bind<AuthStatusCheck>() with provider { DefaultAuthStatusCheck() }

    bindProvider { ObserveServicesUseCase(instance()) }

    // Bound under the concrete class, so only a request for UserRepositoryImpl itself matches; a
    // lookup by a supertype does not resolve to this binding.
    bind<UserRepositoryImpl>() with provider { UserRepositoryImpl(instance()) }

    bindProvider { RemoveServiceUseCase(instance()) }

    // Both arguments are looked up by their parameter types, so each needs a binding in an
    // imported module or retrieval fails.
    bindProvider { InvalidateUserSessionUseCase(instance(), instance()) }

    bindProvider { ObserveItemsUseCase(instance()) }

    bindProvider { ObserveSessionUseCase(instance()) }

    bindProvider { SessionInvalidator(instance()) }

    bindProvider { RemoveProjectUseCase(instance()) }

    bindProvider { GetServiceUseCase(instance()) }

    bindProvider { RemoveTenantUseCase(instance()) }

    // Bindings recorded in their binding objects; the session manager, the user services and the
    // project repository keep state, and their record binds each as one singleton
    bind<app.data.repository.AuthServicesRepository>() with provider(creator = AuthApiBinding)
    // The bound type comes from the bind<> argument, so each creator object must return that type
    // for the module to compile.
    bind<app.data.repository.AuthRepository2>() with provider(creator = AuthApiProvider)
    bind<app.data.repository.BOAuthRepository>() with provider(creator = AuthProvider)
    // The creator is read from an INSTANCE field, but the binding is still a provider and builds
    // per retrieval.
    bind<auth.usecase.SignOutAndInvalidateUserSessionUseCase>() with provider(creator = BookingServicesBinding.INSTANCE)
    bind<auth.usecase.GetLoggedInProfileUseCase>() with provider(creator = CompositeBindingT)
    bind<app.model.GetUserPermissionsUseCase>() with provider(creator = CompositeBindingU)
    bind<auth.usecase.GetAuthCodeHashUseCase>() with provider(creator = ConfigBindingV)
    bind<auth.usecase.SetAuthCodeUseCase>() with provider(creator = ConfigPairBindingW)
    bind<auth.usecase.AuthSessionCoordinator>() with provider(creator = ContractProvider)
    bind<app.hash.HashGenerator>() with provider(creator = EmptyConfigProvider)
    bind<Ui.KycRepository>() with provider(creator = HolderProvider)
    bind<app.data.repository.KycRepository>() with provider(creator = KycProvider)
    bind<auth.usecase.GetSsoAuthUseCase>() with provider(creator = LocationProvider2)
    bind<app.data.repository.BOOperatorsRepository>() with provider(creator = OperatorsApiProvider)
    // As a singleton, PaymentProvider runs once on first lookup, and every later lookup of
    // Ui.ProjectRepository gets that object.
    bind<Ui.ProjectRepository>() with singleton(creator = PaymentProvider)
    bind<auth.usecase.BoAuthSessionCoordinator>() with provider(creator = PaymentProvider2)
    bind<Ui.UserServiceRepository>() with singleton(creator = ProfileProvider)
    bind<auth.usecase.GetUserStateUseCase>() with provider(creator = ProfileServicesBinding.INSTANCE)
    bind<auth.usecase.ServiceSessionCoordinator>() with provider(creator = ReservationProvider)
    bind<app.data.repository.ServiceRepository>() with provider(creator = ServiceApiProvider)
    bind<auth.usecase.GetProfileStatusUseCase>() with provider(creator = ServiceBindingR)
    bind<auth.usecase.SetAuthCodeIfSignedInUseCase>() with provider(creator = SessionBindingX)
    bind<auth.usecase.CompareReAuthCodesUseCase>() with provider(creator = SessionPairBindingY)
    bind<Ui.AuthRepository2>() with provider(creator = SessionProvider)
    bind<auth.usecase.LoginUseCase2>() with provider(creator = SessionProvider2)
    bind<auth.usecase.ExistsAuthenticationUseCase>() with provider(creator = SessionTripleBindingZ)
    bind<app.data.repository.SsoRepository>() with provider(creator = SsoAuthProvider)
    // SsoApiDataSource is built once, inside the singleton, and kept by the one SsoRepositoryImpl
    // for the container's life. This binding's SsoRepository type lives in another package, so it
    // does not clash with the one above.
    bind<app.sso.SsoRepository>() with singleton { app.sso.SsoRepositoryImpl(sso.datasource.SsoApiDataSource(instance(), instance(), instance()), instance()) }
    bind<Ui.SessionManager>() with singleton(creator = TariffProvider)
    bind<Ui.UserPermissionsRepository>() with provider(creator = TrackerProvider)
    bind<app.data.repository.UserPermissionsRepository>() with provider(creator = UserPermissionsApiProvider)
    bind<Ui.UserProvider>() with provider(creator = VehicleProvider)
    bind<Ui.AuthRepository3>() with provider(creator = SettingsProvider)
    bind<auth.usecase.SsoLoginUseCase>() with provider(creator = VehicleProvider2)
    // One shared flow: every holder of MutableStateFlow<SsoOutcome> sees a value set by any other.
    bind<kotlinx.coroutines.flow.MutableStateFlow<app.model.SsoOutcome>>() with singleton(creator = SingletonRepoProvider)
    bind<app.data.repository.ProfileRepository>() with provider(creator = ProfileProvider2)
    // The two ProfileRepository types differ by package, as do the two KycRepository types, so
    // each pair binds separately.
    bind<Ui.ProfileRepository>() with provider(creator = LocationProvider)
    bind<auth.usecase.ExitsAnyRequestedKycProcessUseCase>() with provider(creator = ServiceBindingQ)
    bind<auth.usecase.SignOutUseCase>() with provider(creator = InvoiceProvider)
    // Each retrieval of Ui.AccountRepository calls ChargingProvider again.
    bind<Ui.AccountRepository>() with provider(creator = ChargingProvider)
}
