/*
 * Builds a UserPermissionsRepositoryImpl inside a no-argument Kodein binding, passing it the
 * UserPermissionsApi from the container; the explicit type argument sets which binding is looked
 * up.
 */
package app.di20

import app.data.repository.UserPermissionsRepositoryImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import seat.code.galnotec.api.userpermissions.UserPermissionsApi

internal val UserPermissionsApiProvider: NoArgBindingDI<Any>.() -> UserPermissionsRepositoryImpl = {
    UserPermissionsRepositoryImpl(
        instance<UserPermissionsApi>(),
    )
}
