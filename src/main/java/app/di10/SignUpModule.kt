/*
 * Declares the sign-up feature's bindings, each with provider, so every lookup builds a new
 * object; dependencies not bound here must come from modules imported alongside it.
 */
package app.di10

import app.userdata.DefaultUserSourceFactory
import app.userdata.UserSourceFactory
import app.userdata2.UserDataProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.user.UserApi
import signup.presentation.SignUpPresenter
import user.SessionData
import user.UserRepository

val signUpModule: DI.Module = DI.Module("signUpModule") {

    // A request for SessionData is answered with a UserRepository over the bound UserApi.
    bind<SessionData>() with provider {
        UserRepository(apiUserSource = instance<UserApi>())
    }

    bind<UserSourceFactory>() with provider {
        DefaultUserSourceFactory(
            dataSource = instance(),
        )
    }


    bind<UserDataProvider>() with provider {
        UserDataProvider(
            (instance<UserSourceFactory>())
        )
    }


    // The two scopes are looked up by tag, so these strings must exactly match the tags of the
    // scope bindings; untagged instance() calls resolve by each parameter's type.
    bind<SignUpPresenter>() with provider {
        SignUpPresenter(
            mainScope = instance(tag = "coroutine_scope:main"),
            backgroundScope = instance(tag = "coroutine_scope:bg"),
            signUpUseCase = instance(),
            signInUseCase = instance(),
            getLegalUrlUseCase = instance(),
            getUserProfileUseCase = instance(),
            signOutAndInvalidateUserSessionUseCase = instance(),
            setLanguagePreferenceUseCase = instance(),
            setAuthCodeUseCase = instance(),
            localizationProvider = instance(),
            tracker = instance(),
        )
    }
}
