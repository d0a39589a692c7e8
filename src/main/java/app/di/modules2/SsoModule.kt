/*
 * Wires single sign-on into a Kodein container: three remote API interfaces feed an
 * SsoApiDataSource, which together with SessionStorage backs one SsoRepositoryImpl, and that
 * repository feeds the use cases and the two view models. Each binding pairs a private factory
 * object, whose lambda pulls its constructor arguments from the container through DirectDI, with
 * one registration in the builder lambda at the end of SsoBindings. SsoRepository is the only
 * singleton and every other type here is a provider, so each retrieval constructs a fresh object,
 * but all of them share the one repository. Kodein runs these factories at retrieval time, not at
 * registration, so the order of registrations does not decide the order in which objects are
 * built. SessionStorage, GetUserStateUseCase, GetLegalUrlUseCase,
 * SignOutAndInvalidateUserSessionUseCase, SessionManager, UserServiceRepository and the API
 * interfaces are consumed here but not bound, so the container this module is imported into must
 * bind them.
 */
package app.di.modules2

import app.offline.SessionStorage
import app.sso.SsoRepository
import app.sso.SsoRepositoryImpl
import app.sso3.GetSSOAuthorizationIntentUseCase
import app.sso3.GetSSOUseCase
import app.sso3.SSORegisterUserUseCase
import app.sso3.CydaZaUseCase
import app.sso3.SSOUseCaseDependencies
import app.sso3.SetSelectedSSOConfigurationUseCase
import auth.usecase.GetUserStateUseCase
import auth.usecase.SignOutAndInvalidateUserSessionUseCase
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken
import org.kodein.di.DI
import remoteconfig.GetLegalUrlUseCase
import seat.code.galnotec.api.auth.AuthApi
import seat.code.galnotec.api.sso.SSOAuthApi
import seat.code.galnotec.api.user.SSOUserApi
import Ui.SessionManager
import Ui.UserServiceRepository
import sso.datasource.SsoApiDataSource
import sso.datasource.SsoDataSource
import sso.viewmodel.CydaZaViewModel
import sso.viewmodel.SsoCompleteAccountViewModel

object SsoModule {
    /**
     * Kodein tracks imported modules by this name, so it has to stay distinct from the names of
     * the other modules imported into the same container.
     */
    val module = DI.Module(name = "ssoModule", init = SsoBindings.instance)

    /**
     * Holds the type keys, one factory object per bound type, and the init lambda that registers
     * them; everything is private, so the module value is the only way in.
     */
    private object SsoBindings {
        // Each empty TypeReference subclass captures its type argument at runtime through
        // superType, which yields a complete type key even for generic types; only the type
        // argument matters, not the class name, so this one keys SSOUseCaseDependencies and, for
        // example, LoggerToken keys GetSSOAuthorizationIntentUseCase.
        private class ApiClientToken : TypeReference<SSOUseCaseDependencies>()
        private class TokenStoreToken : TypeReference<GetSSOUseCase>()
        private class RepositoryToken : TypeReference<CydaZaViewModel>()
        private class AccountToken : TypeReference<SsoCompleteAccountViewModel>()
        private class CacheToken : TypeReference<SetSelectedSSOConfigurationUseCase>()
        private class LoggerToken : TypeReference<GetSSOAuthorizationIntentUseCase>()
        private class ProfileToken : TypeReference<CydaZaUseCase>()
        // This key is the one registered as a Singleton, which makes SsoRepository the instance
        // that every repository-backed use case shares.
        private class SessionToken : TypeReference<SsoRepository>()
        private class PreferenceToken : TypeReference<SSORegisterUserUseCase>()
        private class SsoApisToken : TypeReference<SsoDataSource>()

        // Factory for the shared repository; because it is registered as a singleton, its lambda
        // runs once per container, on the first retrieval.
        private object SessionBinding {
            // Case: bindSingleton with TypeReference<SsoRepository>, two dependencies
            private class SessionCoreType : TypeReference<SsoDataSource>()
            private class SessionExtraType : TypeReference<SessionStorage>()

            /**
             * Every resolution in this module follows the same pattern: the captured type becomes
             * a JVM type token (an unchecked cast), is wrapped together with the raw class, and is
             * looked up with a null tag, which means the untagged binding. If a type has no
             * binding, Kodein throws at this call. The SsoDataSource provider is therefore invoked
             * only when this singleton is first built, and the repository receives the data source
             * and the storage in that positional order.
             */
            val instance: (NoArgBindingDI<Any>) -> SsoRepository = { b ->
                val v1: SsoDataSource = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SessionCoreType().superType) as JVMTypeToken<SsoDataSource>, SsoDataSource::class.java), null)
                val v2: SessionStorage = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SessionExtraType().superType) as JVMTypeToken<SessionStorage>, SessionStorage::class.java), null)

                SsoRepositoryImpl(v1, v2)
            }
        }

        // Factory for SSOUseCaseDependencies, which wraps the shared repository.
        private object ApiClientBinding {
            // Case: bindProvider with TypeReference<SSOUseCaseDependencies>, one dependency
            private class ApiClientCoreType : TypeReference<SsoRepository>()

            /**
             * Each retrieval builds a new wrapper, but v1 is always the singleton repository, so
             * two wrappers compare as different objects while holding the same repository.
             */
            val instance: (NoArgBindingDI<Any>) -> SSOUseCaseDependencies = { b ->
                val v1: SsoRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ApiClientCoreType().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null)

                SSOUseCaseDependencies(v1)
            }
        }

        // Factory for SetSelectedSSOConfigurationUseCase on top of the shared repository.
        private object CacheBinding {
            // Case: bindProvider with TypeReference<SetSelectedSSOConfigurationUseCase>, one dependency
            private class CacheCoreType : TypeReference<SsoRepository>()

            /**
             * Runs on every retrieval, including each time RepositoryBinding builds a
             * CydaZaViewModel.
             */
            val instance: (NoArgBindingDI<Any>) -> SetSelectedSSOConfigurationUseCase = { b ->
                val v1: SsoRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(CacheCoreType().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null)

                SetSelectedSSOConfigurationUseCase(v1)
            }
        }

        // Factory for SsoCompleteAccountViewModel; among its four dependencies only
        // SSORegisterUserUseCase is bound in this module.
        private object AccountServiceBinding {
            // Case: bindProvider with TypeReference<SsoCompleteAccountViewModel>, four dependencies
            private class AccountFirstType : TypeReference<GetUserStateUseCase>()
            private class AccountSecondType : TypeReference<GetLegalUrlUseCase>()
            private class AccountThirdType : TypeReference<SSORegisterUserUseCase>()
            private class AccountFourthType : TypeReference<SignOutAndInvalidateUserSessionUseCase>()

            /**
             * Arguments are passed positionally in the order v1 to v4, so a change to the view
             * model's constructor order has to be mirrored here. v3 comes from the
             * PreferenceBinding provider, so each view model gets its own SSORegisterUserUseCase,
             * which is built over the shared repository.
             */
            val instance: (NoArgBindingDI<Any>) -> SsoCompleteAccountViewModel = { b ->
                val v1: GetUserStateUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AccountFirstType().superType) as JVMTypeToken<GetUserStateUseCase>, GetUserStateUseCase::class.java), null)
                val v2: GetLegalUrlUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AccountSecondType().superType) as JVMTypeToken<GetLegalUrlUseCase>, GetLegalUrlUseCase::class.java), null)
                val v3: SSORegisterUserUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AccountThirdType().superType) as JVMTypeToken<SSORegisterUserUseCase>, SSORegisterUserUseCase::class.java), null)
                val v4: SignOutAndInvalidateUserSessionUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AccountFourthType().superType) as JVMTypeToken<SignOutAndInvalidateUserSessionUseCase>, SignOutAndInvalidateUserSessionUseCase::class.java), null)

                SsoCompleteAccountViewModel(v1, v2, v3, v4)
            }
        }

        // Factory for GetSSOAuthorizationIntentUseCase over the shared repository.
        private object LoggerBinding {
            // Case: bindProvider with TypeReference<GetSSOAuthorizationIntentUseCase>, one dependency
            private class LoggerCoreType : TypeReference<SsoRepository>()

            /**
             * A new use case is built on each retrieval, while v1 is always the same singleton.
             */
            val instance: (NoArgBindingDI<Any>) -> GetSSOAuthorizationIntentUseCase = { b ->
                val v1: SsoRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(LoggerCoreType().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null)

                GetSSOAuthorizationIntentUseCase(v1)
            }
        }

        // Factory for SSORegisterUserUseCase, consumed here by AccountServiceBinding.
        private object PreferenceBinding {
            // Case: bindProvider with TypeReference<SSORegisterUserUseCase>, one dependency
            private class PreferenceCoreType : TypeReference<SsoRepository>()

            /**
             * A new instance is built per retrieval, so two SsoCompleteAccountViewModel instances
             * never share one.
             */
            val instance: (NoArgBindingDI<Any>) -> SSORegisterUserUseCase = { b ->
                val v1: SsoRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PreferenceCoreType().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null)

                SSORegisterUserUseCase(v1)
            }
        }

        // Factory for CydaZaViewModel, the widest graph in this module.
        private object RepositoryBinding {
            // Case: bindProvider with TypeReference<CydaZaViewModel>, five dependencies
            private class RepositoryTypeA : TypeReference<GetSSOUseCase>()
            private class RepositoryTypeB : TypeReference<SetSelectedSSOConfigurationUseCase>()
            private class RepositoryTypeC : TypeReference<GetSSOAuthorizationIntentUseCase>()
            private class RepositoryTypeD : TypeReference<GetUserStateUseCase>()
            private class RepositoryTypeE : TypeReference<CydaZaUseCase>()

            /**
             * One retrieval cascades through four providers bound here (GetSSOUseCase,
             * SetSelectedSSOConfigurationUseCase, GetSSOAuthorizationIntentUseCase and
             * CydaZaUseCase), and it builds the repository first if nothing has built it yet. For
             * example, two retrievals yield two view models and eight fresh use cases from this
             * module, all backed by one SsoRepositoryImpl. The five arguments are passed
             * positionally in the order v1 to v5.
             */
            val instance: (NoArgBindingDI<Any>) -> CydaZaViewModel = { b ->
                val v1: GetSSOUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(RepositoryTypeA().superType) as JVMTypeToken<GetSSOUseCase>, GetSSOUseCase::class.java), null)
                val v2: SetSelectedSSOConfigurationUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(RepositoryTypeB().superType) as JVMTypeToken<SetSelectedSSOConfigurationUseCase>, SetSelectedSSOConfigurationUseCase::class.java), null)
                val v3: GetSSOAuthorizationIntentUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(RepositoryTypeC().superType) as JVMTypeToken<GetSSOAuthorizationIntentUseCase>, GetSSOAuthorizationIntentUseCase::class.java), null)
                val v4: GetUserStateUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(RepositoryTypeD().superType) as JVMTypeToken<GetUserStateUseCase>, GetUserStateUseCase::class.java), null)
                val v5: CydaZaUseCase = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(RepositoryTypeE().superType) as JVMTypeToken<CydaZaUseCase>, CydaZaUseCase::class.java), null)

                CydaZaViewModel(v1, v2, v3, v4, v5)
            }
        }

        // Factory for GetSSOUseCase over the shared repository.
        private object TokenStoreBinding {
            // Case: bindProvider with TypeReference<GetSSOUseCase>, one dependency
            private class TokenStoreCoreType : TypeReference<SsoRepository>()

            /**
             * Constructed on each retrieval, which happens at least once per CydaZaViewModel.
             */
            val instance: (NoArgBindingDI<Any>) -> GetSSOUseCase = { b ->
                val v1: SsoRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TokenStoreCoreType().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null)

                GetSSOUseCase(v1)
            }
        }

        // Factory for CydaZaUseCase, the only use case here that combines the repository with the
        // session manager and the user service repository.
        private object ProfileBinding {
            // Case: bindProvider with TypeReference<CydaZaUseCase>, three dependencies
            private class ProfileCoreType : TypeReference<SsoRepository>()
            private class ProfileExtraType : TypeReference<SessionManager>()
            private class ProfileDetailType : TypeReference<UserServiceRepository>()

            /**
             * The repository is the singleton; how SessionManager and UserServiceRepository are
             * scoped depends on the bindings that supply them. The arguments are passed in the
             * order v1 to v3.
             */
            val instance: (NoArgBindingDI<Any>) -> CydaZaUseCase = { b ->
                val v1: SsoRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileCoreType().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null)
                val v2: SessionManager = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileExtraType().superType) as JVMTypeToken<SessionManager>, SessionManager::class.java), null)
                val v3: UserServiceRepository = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileDetailType().superType) as JVMTypeToken<UserServiceRepository>, UserServiceRepository::class.java), null)

                CydaZaUseCase(v1, v2, v3)
            }
        }

        // Binds the SsoDataSource interface to the SsoApiDataSource implementation built from
        // three API clients.
        private object SsoApisBinding {
            // Case: bindProvider with TypeReference<SsoDataSource>, three dependencies
            private class AuthApiType : TypeReference<AuthApi>()
            private class SsoAuthApiType : TypeReference<SSOAuthApi>()
            private class SsoUserApiType : TypeReference<SSOUserApi>()

            /**
             * Registered as a provider, yet among the bindings here only SessionBinding consumes
             * it. That consumer is a singleton, so through the repository this factory runs once
             * per container, and it runs again only if SsoDataSource is retrieved directly.
             */
            val instance: (NoArgBindingDI<Any>) -> SsoDataSource = { b ->
                val v1: AuthApi = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AuthApiType().superType) as JVMTypeToken<AuthApi>, AuthApi::class.java), null)
                val v2: SSOAuthApi = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SsoAuthApiType().superType) as JVMTypeToken<SSOAuthApi>, SSOAuthApi::class.java), null)
                val v3: SSOUserApi = b.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SsoUserApiType().superType) as JVMTypeToken<SSOUserApi>, SSOUserApi::class.java), null)

                SsoApiDataSource(v1, v2, v3)
            }
        }

        // Registers ten bindings, one per key declared above: nine Provider bindings, which build
        // a new object per retrieval, and one Singleton for SsoRepository, which caches its first
        // instance. Each registration hands Kodein the type key together with the matching factory
        // lambda, and that lambda receives a NoArgBindingDI through which it resolves its own
        // dependencies.
        val instance: (DI.Builder) -> Unit = { b ->
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SsoApisToken().superType) as JVMTypeToken<SsoDataSource>, SsoDataSource::class.java),  SsoApisBinding.instance))
            b.f(null, null, Singleton(b.b(), b.a(), b.g(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(SessionToken().superType) as JVMTypeToken<SsoRepository>, SsoRepository::class.java), null, true, SessionBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(TokenStoreToken().superType) as JVMTypeToken<GetSSOUseCase>, GetSSOUseCase::class.java),  TokenStoreBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ApiClientToken().superType) as JVMTypeToken<SSOUseCaseDependencies>, SSOUseCaseDependencies::class.java),  ApiClientBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(CacheToken().superType) as JVMTypeToken<SetSelectedSSOConfigurationUseCase>, SetSelectedSSOConfigurationUseCase::class.java),  CacheBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(ProfileToken().superType) as JVMTypeToken<CydaZaUseCase>, CydaZaUseCase::class.java),  ProfileBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(PreferenceToken().superType) as JVMTypeToken<SSORegisterUserUseCase>, SSORegisterUserUseCase::class.java),  PreferenceBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(LoggerToken().superType) as JVMTypeToken<GetSSOAuthorizationIntentUseCase>, GetSSOAuthorizationIntentUseCase::class.java),  LoggerBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(RepositoryToken().superType) as JVMTypeToken<CydaZaViewModel>, CydaZaViewModel::class.java),  RepositoryBinding.instance))
            b.f(null, null, Provider(b.a(), org.kodein.type.GenericJVMTypeTokenDelegate(typeToken(AccountToken().superType) as JVMTypeToken<SsoCompleteAccountViewModel>, SsoCompleteAccountViewModel::class.java),  AccountServiceBinding.instance))
        }
    }
}
