/*
 * Tells a Kodein DI builder how to obtain each repository and use case type. Most keys get a
 * Provider, which builds a fresh instance on every lookup. The SsoOutcome state flow and three
 * other keys get a Singleton held in the builder's scope. Each registration pairs a key type with
 * a creation object that Kodein runs only when that type is retrieved, so no bound instance is
 * built while invoke runs, and the order of registrations does not decide the order of
 * construction. Two forms appear: Bind(key).with(binding), where the lookup type may differ from
 * the created type, and Bind(null, null, binding), where the created type is itself the key.
 */
package app.di20

import app.data.repository.AuthRepository2
import app.data.repository.AuthRepositoryImpl2
import app.data.repository.AuthServicesRepository
import app.data.repository.AuthServicesRepositoryImpl
import app.data.repository.BOAuthRepository
import app.data.repository.BOAuthRepositoryImpl
import app.data.repository.BOOperatorsRepository
import app.data.repository.BOOperatorsRepositoryImpl
import app.data.repository.KycRepository
import app.data.repository.KycRepositoryImpl
import app.data.repository.ProfileRepository
import app.data.repository.ProfileRepositoryImpl
import app.data.repository.ServiceRepository
import app.data.repository.ServiceRepositoryImpl
import app.data.repository.SsoRepository
import app.data.repository.SsoRepositoryImpl
import app.data.repository.UserPermissionsRepository
import app.data.repository.UserPermissionsRepositoryImpl
import app.data.repository.UserRepository
import app.data.repository.UserRepositoryImpl

import app.domain.DomainService

import app.hash.HashGenerator

import app.model.SsoOutcome

import auth.usecase.GetSsoAuthUseCase
import auth.usecase.ObserveSessionUseCase
import auth.usecase.SetAuthCodeIfSignedInUseCase
import auth.usecase.SetAuthCodeUseCase
import auth.usecase.GetServiceUseCase
import auth.usecase.LoginUseCase2
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import auth.usecase.SignOutUseCase
import auth.usecase.ObserveItemsUseCase
import auth.usecase.SessionStore
import auth.usecase.GetUserStateUseCase
import auth.usecase.ValidateSessionUseCase
import auth.usecase.InvalidateUserSessionUseCase

import kotlinx.coroutines.flow.MutableStateFlow

import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/** Registers the repository and use case bindings of the DI container. */
object BindingsModule : (DI.Builder) -> Unit {

    /**
     * Adds every registration to the given builder in one pass. Calling it twice on the same
     * builder repeats each key, and Kodein rejects a repeated key unless overriding is allowed.
     */
    override operator fun invoke(builder: DI.Builder) {
        // The key comes from an anonymous TypeReference subclass, whose superType keeps the full
        // generic type; GenericJVMTypeTokenDelegate pairs that token with the raw class. A lookup
        // of AuthRepository2 from app.data.repository runs AuthApiProvider every time, because a
        // Provider keeps nothing between calls.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<AuthRepository2>() {}.superType) as JVMTypeToken<AuthRepository2>,
                AuthRepository2::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<AuthRepositoryImpl2>() {}.superType) as JVMTypeToken<AuthRepositoryImpl2>,
                    AuthRepositoryImpl2::class.java
                ),
                AuthApiProvider
            )
        )
        // BOAuthRepository lookups are answered by AuthProvider, which is declared as creating
        // BOAuthRepositoryImpl. The with call files the binding under the interface only, so a
        // request for BOAuthRepositoryImpl itself finds no binding in this module.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<BOAuthRepository>() {}.superType) as JVMTypeToken<BOAuthRepository>,
                BOAuthRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<BOAuthRepositoryImpl>() {}.superType) as JVMTypeToken<BOAuthRepositoryImpl>,
                    BOAuthRepositoryImpl::class.java
                ),
                AuthProvider
            )
        )

        // ProfileRepository from app.data.repository resolves through ProfileProvider2. The
        // app.ui.ProfileRepository registered further down is a different class and therefore a
        // separate key with its own creator.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<ProfileRepository>() {}.superType) as JVMTypeToken<ProfileRepository>,
                ProfileRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<ProfileRepositoryImpl>() {}.superType) as JVMTypeToken<ProfileRepositoryImpl>,
                    ProfileRepositoryImpl::class.java
                ),
                ProfileProvider2
            )
        )

        // UserRepository resolves through BindingProvider08. Two consumers that inject it receive
        // two distinct UserRepositoryImpl objects, so any state kept inside one is invisible to
        // the other.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<UserRepository>() {}.superType) as JVMTypeToken<UserRepository>,
                UserRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<UserRepositoryImpl>() {}.superType) as JVMTypeToken<UserRepositoryImpl>,
                    UserRepositoryImpl::class.java
                ),
                BindingProvider08
            )
        )

        // AuthServicesRepository resolves through AuthApiBinding. The builder's context type is
        // passed through, so this creator runs with the same kind of context as every other
        // binding added here.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<AuthServicesRepository>() {}.superType) as JVMTypeToken<AuthServicesRepository>,
                AuthServicesRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<AuthServicesRepositoryImpl>() {}.superType) as JVMTypeToken<AuthServicesRepositoryImpl>,
                    AuthServicesRepositoryImpl::class.java
                ),
                AuthApiBinding
            )
        )
        // ServiceRepository resolves through ServiceApiProvider, with a new instance per lookup.
        // An instance therefore lives only as long as whatever received it holds on to it.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<ServiceRepository>() {}.superType) as JVMTypeToken<ServiceRepository>,
                ServiceRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<ServiceRepositoryImpl>() {}.superType) as JVMTypeToken<ServiceRepositoryImpl>,
                    ServiceRepositoryImpl::class.java
                ),
                ServiceApiProvider
            )
        )
        // BOOperatorsRepository resolves through OperatorsApiProvider. Like the other Provider
        // bindings, it is created lazily: if this creator fails, the failure surfaces at retrieval
        // time, not when invoke runs.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<BOOperatorsRepository>() {}.superType) as JVMTypeToken<BOOperatorsRepository>,
                BOOperatorsRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<BOOperatorsRepositoryImpl>() {}.superType) as JVMTypeToken<BOOperatorsRepositoryImpl>,
                    BOOperatorsRepositoryImpl::class.java
                ),
                OperatorsApiProvider
            )
        )
        // SsoRepository resolves through SsoAuthProvider as a Provider, while the
        // MutableStateFlow<SsoOutcome> below is a Singleton. Separate repository instances that
        // pull that flow from the container still share one flow within a scope.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<SsoRepository>() {}.superType) as JVMTypeToken<SsoRepository>,
                SsoRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<SsoRepositoryImpl>() {}.superType) as JVMTypeToken<SsoRepositoryImpl>,
                    SsoRepositoryImpl::class.java
                ),
                SsoAuthProvider
            )
        )
        // KycRepository from app.data.repository resolves through KycProvider. The
        // app.ui.KycRepository key registered later is a different class with its own creator,
        // HolderProvider.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<KycRepository>() {}.superType) as JVMTypeToken<KycRepository>,
                KycRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<KycRepositoryImpl>() {}.superType) as JVMTypeToken<KycRepositoryImpl>,
                    KycRepositoryImpl::class.java
                ),
                KycProvider
            )
        )
        // UserPermissionsRepository from app.data.repository resolves through
        // UserPermissionsApiProvider. It is kept apart from the app.ui variant, which
        // TrackerProvider creates.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<UserPermissionsRepository>() {}.superType) as JVMTypeToken<UserPermissionsRepository>,
                UserPermissionsRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<UserPermissionsRepositoryImpl>() {}.superType) as JVMTypeToken<UserPermissionsRepositoryImpl>,
                    UserPermissionsRepositoryImpl::class.java
                ),
                UserPermissionsApiProvider
            )
        )
        // The app.ui names are written in full because the imported AuthRepository2 from
        // app.data.repository already uses the same simple name. Writing them short would silently
        // bind the other class. This key resolves through SessionProvider.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<app.ui.AuthRepository2>() {}.superType) as JVMTypeToken<app.ui.AuthRepository2>,
                app.ui.AuthRepository2::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<app.ui.AuthRepositoryImpl2>() {}.superType) as JVMTypeToken<app.ui.AuthRepositoryImpl2>,
                    app.ui.AuthRepositoryImpl2::class.java
                ),
                SessionProvider
            )
        )

        // The lookup key is Ui.AuthRepository3, while the creation side declares
        // app.ui.UserRepositoryImpl. The typed with call compiles only when the created type is a
        // subtype of the key type, so renaming either side means rechecking that relation.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<Ui.AuthRepository3>() {}.superType) as JVMTypeToken<Ui.AuthRepository3>,
                Ui.AuthRepository3::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<app.ui.UserRepositoryImpl>() {}.superType) as JVMTypeToken<app.ui.UserRepositoryImpl>,
                    app.ui.UserRepositoryImpl::class.java
                ),
                SettingsProvider
            )
        )
        // Ui.AccountRepository is answered by ChargingProvider, whose declared created type is
        // app.ui.SsoRepositoryImpl. Callers must request the key type; asking for the created type
        // here finds nothing.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<Ui.AccountRepository>() {}.superType) as JVMTypeToken<Ui.AccountRepository>,
                Ui.AccountRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<app.ui.SsoRepositoryImpl>() {}.superType) as JVMTypeToken<app.ui.SsoRepositoryImpl>,
                    app.ui.SsoRepositoryImpl::class.java
                ),
                ChargingProvider
            )
        )

        // One MutableStateFlow exists per scope and context, and it is built on first retrieval rather than
        // here. The true flag synchronizes that first creation, so concurrent first requests still
        // get a single instance. The null reference maker keeps the default reference, which holds
        // the instance for the life of the scope.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<MutableStateFlow<SsoOutcome>>() {}.superType) as JVMTypeToken<MutableStateFlow<SsoOutcome>>,
                MutableStateFlow::class.java
            )
        ).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<MutableStateFlow<SsoOutcome>>() {}.superType) as JVMTypeToken<MutableStateFlow<SsoOutcome>>,
                    MutableStateFlow::class.java
                ),
                null,
                true,
                SingletonRepoProvider
            )
        )

        // Ui.SessionManager is filed as a Singleton with the same lazy, synchronized first
        // creation as the state flow above. TariffProvider therefore runs at most once per scope
        // and context, and every consumer shares the single Ui.AuthSessionRepository it returns.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<Ui.SessionManager>() {}.superType) as JVMTypeToken<Ui.SessionManager>,
                Ui.SessionManager::class.java
            )
        ).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<Ui.AuthSessionRepository>() {}.superType) as JVMTypeToken<Ui.AuthSessionRepository>,
                    Ui.AuthSessionRepository::class.java
                ),
                null,
                true,
                TariffProvider
            )
        )

        // Ui.UserServiceRepository is a scope-held Singleton built by ProfileProvider, a different
        // creator object from ProfileProvider2 used earlier. For example, three lookups in one
        // scope run the creator once and return one object three times.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<Ui.UserServiceRepository>() {}.superType) as JVMTypeToken<Ui.UserServiceRepository>,
                Ui.UserServiceRepository::class.java
            )
        ).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<Ui.UserServiceRepositoryImpl>() {}.superType) as JVMTypeToken<Ui.UserServiceRepositoryImpl>,
                    Ui.UserServiceRepositoryImpl::class.java
                ),
                null,
                true,
                ProfileProvider
            )
        )

        // Ui.ProjectRepository is also a Singleton, built by PaymentProvider. Because the instance
        // is held for the scope, state written through one consumer is seen by every other
        // consumer in that scope.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<Ui.ProjectRepository>() {}.superType) as JVMTypeToken<Ui.ProjectRepository>,
                Ui.ProjectRepository::class.java
            )
        ).with(
            Singleton(
                builder.scope,
                builder.contextType,
                builder.explicitContext,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<Ui.ProjectRepositoryImpl>() {}.superType) as JVMTypeToken<Ui.ProjectRepositoryImpl>,
                    Ui.ProjectRepositoryImpl::class.java
                ),
                null,
                true,
                PaymentProvider
            )
        )


        // From here the bindings return to Provider. app.ui.ProfileRepository is answered by
        // LocationProvider with a new app.ui.ProfileRepositoryImpl on every retrieval.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<app.ui.ProfileRepository>() {}.superType) as JVMTypeToken<app.ui.ProfileRepository>,
                app.ui.ProfileRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<app.ui.ProfileRepositoryImpl>() {}.superType) as JVMTypeToken<app.ui.ProfileRepositoryImpl>,
                    app.ui.ProfileRepositoryImpl::class.java
                ),
                LocationProvider
            )
        )

        // Ui.UserProvider resolves through VehicleProvider. Unlike the three Singleton keys above,
        // nothing is cached here: two retrievals run the creator twice.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<Ui.UserProvider>() {}.superType) as JVMTypeToken<Ui.UserProvider>,
                Ui.UserProvider::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<Ui.UserProviderImpl>() {}.superType) as JVMTypeToken<Ui.UserProviderImpl>,
                    Ui.UserProviderImpl::class.java
                ),
                VehicleProvider
            )
        )


        // app.ui.KycRepository resolves through HolderProvider. Its key is distinct from the
        // app.data.repository KycRepository, so the two creators never replace each other.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<app.ui.KycRepository>() {}.superType) as JVMTypeToken<app.ui.KycRepository>,
                app.ui.KycRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<app.ui.KycRepositoryImpl>() {}.superType) as JVMTypeToken<app.ui.KycRepositoryImpl>,
                    app.ui.KycRepositoryImpl::class.java
                ),
                HolderProvider
            )
        )

        // app.ui.UserPermissionsRepository resolves through TrackerProvider. This is the last
        // binding keyed by a type that differs from its created type.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<app.ui.UserPermissionsRepository>() {}.superType) as JVMTypeToken<app.ui.UserPermissionsRepository>,
                app.ui.UserPermissionsRepository::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<app.ui.UserPermissionsRepositoryImpl>() {}.superType) as JVMTypeToken<app.ui.UserPermissionsRepositoryImpl>,
                    app.ui.UserPermissionsRepositoryImpl::class.java
                ),
                TrackerProvider
            )
        )

        // Bind with a null tag and null overrides files the Provider under its own created type,
        // with no tag and the default override rule. Only a lookup of exactly
        // ValidateSessionUseCase reaches ChargerProvider.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<ValidateSessionUseCase>() {}.superType) as JVMTypeToken<ValidateSessionUseCase>,
                    ValidateSessionUseCase::class.java
                ),
                ChargerProvider
            )
        )

        // LoginUseCase2 is keyed by its own type and built by SessionProvider2, so each injection
        // point gets a separate instance.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<LoginUseCase2>() {}.superType) as JVMTypeToken<LoginUseCase2>,
                    LoginUseCase2::class.java
                ),
                SessionProvider2
            )
        )

        // AuthSessionCoordinator is written with its full package because it is not imported.
        // ContractProvider builds a new one per lookup.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.AuthSessionCoordinator>() {}.superType) as JVMTypeToken<auth.usecase.AuthSessionCoordinator>,
                    auth.usecase.AuthSessionCoordinator::class.java
                ),
                ContractProvider
            )
        )

        // SignOutUseCase resolves through InvoiceProvider. The key is untagged, so a lookup that
        // carries a tag does not match it.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<SignOutUseCase>() {}.superType) as JVMTypeToken<SignOutUseCase>,
                    SignOutUseCase::class.java
                ),
                InvoiceProvider
            )
        )

        // BoAuthSessionCoordinator resolves through PaymentProvider2, a separate creator from the
        // PaymentProvider that backs the Ui.ProjectRepository singleton.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.BoAuthSessionCoordinator>() {}.superType) as JVMTypeToken<auth.usecase.BoAuthSessionCoordinator>,
                    auth.usecase.BoAuthSessionCoordinator::class.java
                ),
                PaymentProvider2
            )
        )

        // ServiceSessionCoordinator resolves through ReservationProvider, with no caching between
        // retrievals.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.ServiceSessionCoordinator>() {}.superType) as JVMTypeToken<auth.usecase.ServiceSessionCoordinator>,
                    auth.usecase.ServiceSessionCoordinator::class.java
                ),
                ReservationProvider
            )
        )

        // SsoLoginUseCase resolves through VehicleProvider2, distinct from VehicleProvider, which
        // serves Ui.UserProvider.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.SsoLoginUseCase>() {}.superType) as JVMTypeToken<auth.usecase.SsoLoginUseCase>,
                    auth.usecase.SsoLoginUseCase::class.java
                ),
                VehicleProvider2
            )
        )

        // GetSsoAuthUseCase resolves through LocationProvider2. If that creator retrieves the
        // SsoRepository bound above, it receives a fresh repository on each call.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<GetSsoAuthUseCase>() {}.superType) as JVMTypeToken<GetSsoAuthUseCase>,
                    GetSsoAuthUseCase::class.java
                ),
                LocationProvider2
            )
        )

        // SignOutAndInvalidateUserSessionUseCase resolves through SignOutAndInvalidateProvider.
        // Any dependencies it requests, such as the invalidation use case registered next, are
        // resolved when it is created, not when this line runs.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<SignOutAndInvalidateUserSessionUseCase>() {}.superType) as JVMTypeToken<SignOutAndInvalidateUserSessionUseCase>,
                    SignOutAndInvalidateUserSessionUseCase::class.java
                ),
                SignOutAndInvalidateProvider
            )
        )

        // InvalidateUserSessionUseCase resolves through BookingServicesBinding. A creator that
        // directly or indirectly requests its own key would make Kodein report a dependency loop
        // at retrieval.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<InvalidateUserSessionUseCase>() {}.superType) as JVMTypeToken<InvalidateUserSessionUseCase>,
                    InvalidateUserSessionUseCase::class.java
                ),
                BookingServicesBinding
            )
        )

        // GetUserStateUseCase resolves through PaymentServicesBinding, with a new instance per
        // lookup.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<GetUserStateUseCase>() {}.superType) as JVMTypeToken<GetUserStateUseCase>,
                    GetUserStateUseCase::class.java
                ),
                PaymentServicesBinding
            )
        )

        // ObserveSessionUseCase2 is a different type from the imported ObserveSessionUseCase bound
        // later. Each has its own key and creator, ProfileServicesBinding here.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.ObserveSessionUseCase2>() {}.superType) as JVMTypeToken<auth.usecase.ObserveSessionUseCase2>,
                    auth.usecase.ObserveSessionUseCase2::class.java
                ),
                ProfileServicesBinding
            )
        )

        // GetSessionIdUseCase resolves through BindingProvider01. Requesting a type that no
        // registration in the container covers makes Kodein fail at retrieval rather than return
        // null.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.GetSessionIdUseCase>() {}.superType) as JVMTypeToken<auth.usecase.GetSessionIdUseCase>,
                    auth.usecase.GetSessionIdUseCase::class.java
                ),
                BindingProvider01
            )
        )

        // SessionStore is bound as a Provider, not a Singleton, so every retrieval runs
        // BindingProvider02 again. Values held inside one returned instance are not seen through
        // another lookup.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<SessionStore>() {}.superType) as JVMTypeToken<SessionStore>,
                    SessionStore::class.java
                ),
                BindingProvider02
            )
        )

        // GetAccessTokenUseCase resolves through BindingProvider03, built on demand each time.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.GetAccessTokenUseCase>() {}.superType) as JVMTypeToken<auth.usecase.GetAccessTokenUseCase>,
                    auth.usecase.GetAccessTokenUseCase::class.java
                ),
                BindingProvider03
            )
        )

        // SsoRefreshUseCase resolves through BindingProvider04, untagged and keyed by its own
        // type.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.SsoRefreshUseCase>() {}.superType) as JVMTypeToken<auth.usecase.SsoRefreshUseCase>,
                    auth.usecase.SsoRefreshUseCase::class.java
                ),
                BindingProvider04
            )
        )

        // The explicit Bind form is used here, but the key type and the created type are both
        // AuthStatusCheck. The resulting key therefore matches what the null-tag form below would
        // produce, and BindingProvider06 serves it.
        builder.Bind(
            GenericJVMTypeTokenDelegate(
                typeToken(object : TypeReference<auth.usecase.AuthStatusCheck>() {}.superType) as JVMTypeToken<auth.usecase.AuthStatusCheck>,
                auth.usecase.AuthStatusCheck::class.java
            )
        ).with(
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.AuthStatusCheck>() {}.superType) as JVMTypeToken<auth.usecase.AuthStatusCheck>,
                    auth.usecase.AuthStatusCheck::class.java
                ),
                BindingProvider06
            )
        )

        // ObserveItemsUseCase resolves through BindingProvider07, with one new instance per
        // retrieval.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<ObserveItemsUseCase>() {}.superType) as JVMTypeToken<ObserveItemsUseCase>,
                    ObserveItemsUseCase::class.java
                ),
                BindingProvider07
            )
        )

        // The imported ObserveSessionUseCase resolves through BindingProvider09, separately from
        // ObserveSessionUseCase2 above.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<ObserveSessionUseCase>() {}.superType) as JVMTypeToken<ObserveSessionUseCase>,
                    ObserveSessionUseCase::class.java
                ),
                BindingProvider09
            )
        )

        // RemoveServiceUseCase resolves through BindingProvider10.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.RemoveServiceUseCase>() {}.superType) as JVMTypeToken<auth.usecase.RemoveServiceUseCase>,
                    auth.usecase.RemoveServiceUseCase::class.java
                ),
                BindingProvider10
            )
        )

        // RemoveProjectUseCase resolves through BindingProvider11, again keyed by its own created
        // type.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.RemoveProjectUseCase>() {}.superType) as JVMTypeToken<auth.usecase.RemoveProjectUseCase>,
                    auth.usecase.RemoveProjectUseCase::class.java
                ),
                BindingProvider11
            )
        )

        // RemoveTenantUseCase resolves through BindingProvider12, with nothing cached between
        // calls.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.RemoveTenantUseCase>() {}.superType) as JVMTypeToken<auth.usecase.RemoveTenantUseCase>,
                    auth.usecase.RemoveTenantUseCase::class.java
                ),
                BindingProvider12
            )
        )

        // ObserveServicesUseCase resolves through BindingProvider13. Each subscriber that injects
        // it receives its own instance.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.ObserveServicesUseCase>() {}.superType) as JVMTypeToken<auth.usecase.ObserveServicesUseCase>,
                    auth.usecase.ObserveServicesUseCase::class.java
                ),
                BindingProvider13
            )
        )

        // SessionInvalidator resolves through BindingProvider14.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.SessionInvalidator>() {}.superType) as JVMTypeToken<auth.usecase.SessionInvalidator>,
                    auth.usecase.SessionInvalidator::class.java
                ),
                BindingProvider14
            )
        )

        // ServiceRepositoryHolder resolves through BindingProvider15. Because it is a Provider
        // binding, each lookup gets a new holder object.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.ServiceRepositoryHolder>() {}.superType) as JVMTypeToken<auth.usecase.ServiceRepositoryHolder>,
                    auth.usecase.ServiceRepositoryHolder::class.java
                ),
                BindingProvider15
            )
        )

        // GetServiceUseCase, which is imported, resolves through ServiceBindingR.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<GetServiceUseCase>() {}.superType) as JVMTypeToken<GetServiceUseCase>,
                    GetServiceUseCase::class.java
                ),
                ServiceBindingR
            )
        )

        // ExitsAnyRequestedKycProcessUseCase resolves through BindingProvider16.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.ExitsAnyRequestedKycProcessUseCase>() {}.superType) as JVMTypeToken<auth.usecase.ExitsAnyRequestedKycProcessUseCase>,
                    auth.usecase.ExitsAnyRequestedKycProcessUseCase::class.java
                ),
                BindingProvider16
            )
        )

        // GetProfileStatusUseCase resolves through CompositeBindingT.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.GetProfileStatusUseCase>() {}.superType) as JVMTypeToken<auth.usecase.GetProfileStatusUseCase>,
                    auth.usecase.GetProfileStatusUseCase::class.java
                ),
                CompositeBindingT
            )
        )

        // GetLoggedInProfileUseCase resolves through CompositeBindingU, with a fresh instance per
        // retrieval.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.GetLoggedInProfileUseCase>() {}.superType) as JVMTypeToken<auth.usecase.GetLoggedInProfileUseCase>,
                    auth.usecase.GetLoggedInProfileUseCase::class.java
                ),
                CompositeBindingU
            )
        )

        // DomainService from app.domain resolves through ConfigBindingV, untagged.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<DomainService>() {}.superType) as JVMTypeToken<DomainService>,
                    DomainService::class.java
                ),
                ConfigBindingV
            )
        )

        // GetAuthCodeUseCase resolves through SessionBindingX. Setting the code and reading it are
        // separate keys, so each gets its own instance and creator.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.GetAuthCodeUseCase>() {}.superType) as JVMTypeToken<auth.usecase.GetAuthCodeUseCase>,
                    auth.usecase.GetAuthCodeUseCase::class.java
                ),
                SessionBindingX
            )
        )

        // SetAuthCodeUseCase resolves through SessionPairBindingY.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<SetAuthCodeUseCase>() {}.superType) as JVMTypeToken<SetAuthCodeUseCase>,
                    SetAuthCodeUseCase::class.java
                ),
                SessionPairBindingY
            )
        )

        // SetAuthCodeIfSignedInUseCase resolves through SessionTripleBindingZ, separately from the
        // unconditional SetAuthCodeUseCase above.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<SetAuthCodeIfSignedInUseCase>() {}.superType) as JVMTypeToken<SetAuthCodeIfSignedInUseCase>,
                    SetAuthCodeIfSignedInUseCase::class.java
                ),
                SessionTripleBindingZ
            )
        )

        // CompareReAuthCodesUseCase resolves through EmptyConfigProvider.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.CompareReAuthCodesUseCase>() {}.superType) as JVMTypeToken<auth.usecase.CompareReAuthCodesUseCase>,
                    auth.usecase.CompareReAuthCodesUseCase::class.java
                ),
                EmptyConfigProvider
            )
        )

        // ExistsAuthenticationUseCase resolves through ServiceProvider, with a new instance per
        // lookup.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<auth.usecase.ExistsAuthenticationUseCase>() {}.superType) as JVMTypeToken<auth.usecase.ExistsAuthenticationUseCase>,
                    auth.usecase.ExistsAuthenticationUseCase::class.java
                ),
                ServiceProvider
            )
        )

        // HashGenerator from app.hash is the last registration and resolves through
        // EmptyConfigProvider2. Every consumer gets its own generator, because nothing is cached.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                GenericJVMTypeTokenDelegate(
                    typeToken(object : TypeReference<HashGenerator>() {}.superType) as JVMTypeToken<HashGenerator>,
                    HashGenerator::class.java
                ),
                EmptyConfigProvider2
            )
        )

    }
}
