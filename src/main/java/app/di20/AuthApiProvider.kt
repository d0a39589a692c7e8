/*
 * Builds an AuthRepositoryImpl2 inside a no-argument Kodein binding, passing it the AuthApi that
 * the container resolves.
 */
package app.di20

import app.data.repository.AuthRepositoryImpl2
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.auth.AuthApi

internal val AuthApiProvider: NoArgBindingDI<Any>.() -> AuthRepositoryImpl2 = {
    AuthRepositoryImpl2(
        instance<AuthApi>(),
    )
}
