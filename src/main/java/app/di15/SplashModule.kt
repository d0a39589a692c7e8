/*
 * Registers the splash screen's dependencies in a Kodein module, from the remote devices data
 * source through the repository and use cases up to the LauncherPresenter. Every binding is a
 * provider, so each lookup builds a fresh object.
 */
package app.di15

import userdevices.UserDevicesRepository
import userdevices.UserDevicesRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.devices.DevicesApi
import splash.presentation.LauncherPresenter
import splash.domain.usecase.SplashStateRepositoryAdapter as GetUserDevicesUseCase
import splash.domain.usecase.GetUserStateWithTimeOutUseCase
import splash.domain.usecase.SplashNavigationUseCase
import splash.domain.usecase.GetCorporateSplashNavigationUseCase as SplashNavigationUseCaseImpl
import userdevices.UserDevicesDataSource
import userdevices.UserDevicesRemoteDataSource

val splashModule = DI.Module(name = "splashModule") {
    // Retrieving this fails unless the same DI container also binds DevicesApi.
    bind<UserDevicesDataSource>() with provider { UserDevicesRemoteDataSource(instance<DevicesApi>()) }
    bind<UserDevicesRepository>() with provider { UserDevicesRepositoryImpl(instance()) }
    // The explicit type binds the implementation under its interface, so callers request
    // SplashNavigationUseCase.
    bindProvider<SplashNavigationUseCase> { SplashNavigationUseCaseImpl(instance()) }
    // Without a type argument, this binds under the constructed class itself.
    bindProvider { GetUserStateWithTimeOutUseCase(instance()) }
    bindProvider { GetUserDevicesUseCase(instance()) }
    // The two scopes are told apart only by these tag strings, which must match their bindings
    // exactly; untagged arguments resolve by parameter type.
    bind<LauncherPresenter>() with provider {
        // The trailing delay parameter keeps its default value.
        LauncherPresenter(
            instance(tag = "coroutine_scope:main"),
            instance(tag = "coroutine_scope:bg"),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
        )
    }
}
