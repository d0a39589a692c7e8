/*
 * Builds an AuthServicesRepositoryImpl inside a no-argument Kodein binding, resolving the AuthApi
 * it needs from the container.
 */
package app.di20

import app.data.repository.AuthServicesRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.auth.AuthApi

internal val AuthApiBinding: NoArgBindingDI<Any>.() -> AuthServicesRepositoryImpl = {
    AuthServicesRepositoryImpl(instance<AuthApi>())
}
