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

/**
 * Every binding here is a provider, so each retrieval builds a fresh object and no state is shared
 * between callers. instance() resolves when an object is built, so binding order does not matter,
 * and a missing dependency fails only on retrieval.
 */
val authFeatureModule = DI.Module("AuthFeatureModule") {

    bindProvider { ObserveSessionUseCase2(instance()) }

    bindProvider { SessionStore(instance()) }

    bindProvider { GetSessionIdUseCase(instance()) }

    bindProvider { GetAccessTokenUseCase(instance()) }

    bindProvider { SsoRefreshUseCase(instance()) }

    // Bound to the interface, backed by the default implementation
    bind<AuthStatusCheck>() with provider { DefaultAuthStatusCheck() }

    bindProvider { ObserveServicesUseCase(instance()) }

    // Kodein matches bindings by declared type, so only requests for UserRepositoryImpl itself
    // resolve here.
    bind<UserRepositoryImpl>() with provider { UserRepositoryImpl(instance()) }

    bindProvider { RemoveServiceUseCase(instance()) }

    bindProvider { InvalidateUserSessionUseCase(instance(), instance()) }

    bindProvider { ObserveItemsUseCase(instance()) }

    bindProvider { ObserveSessionUseCase(instance()) }

    bindProvider { SessionInvalidator(instance()) }

    bindProvider { RemoveProjectUseCase(instance()) }

    bindProvider { GetServiceUseCase(instance()) }

    bindProvider { RemoveTenantUseCase(instance()) }
}
