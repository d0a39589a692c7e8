/*
 * Creates SetAuthCodeIfSignedInUseCase, resolving both of its constructor arguments from the
 * container by their parameter types.
 */
package app.di20

import auth.usecase.SetAuthCodeIfSignedInUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val SessionBindingX: DirectDIAware.() -> SetAuthCodeIfSignedInUseCase = {
    SetAuthCodeIfSignedInUseCase(
        instance(),
        instance(),
    )
}
