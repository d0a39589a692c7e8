/*
 * Constructs GetUserPermissionsUseCase from three container lookups, each typed by the constructor
 * parameter it is passed to.
 */
package app.di20

import app.model.GetUserPermissionsUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val CompositeBindingU: DirectDIAware.() -> GetUserPermissionsUseCase = {
    GetUserPermissionsUseCase(
        instance(),
        instance(),
        instance(),
    )
}
