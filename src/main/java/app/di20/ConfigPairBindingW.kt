/*
 * Creates SetAuthCodeUseCase with two dependencies, each looked up in the container by its
 * parameter type.
 */
package app.di20

import auth.usecase.SetAuthCodeUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val ConfigPairBindingW: DirectDIAware.() -> SetAuthCodeUseCase = {
    SetAuthCodeUseCase(
        instance(),
        instance(),
    )
}
