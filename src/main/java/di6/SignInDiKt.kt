/*
 * Registers the sign-in objects as provider bindings, so each lookup builds a new instance with
 * dependencies resolved by type.
 */
package di6

import app.model.AuthState
import auth.usecase.SignInUseCase
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance
import signin.presentation.SignInPresenter
import ui.userstate.DefaultUserStateMapper
import ui.userstate.UserStateMapper

val signInModule = DI.Module(name = "signInModule") {

    // The explicit generic type lets requests for UserStateMapper<AuthState> resolve to the
    // default mapper.
    bindProvider<UserStateMapper<AuthState>> {
        DefaultUserStateMapper()
    }
    bindProvider { SignInUseCase(instance()) }
    bindProvider<SignInPresenter> {
        SignInPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

}
