/*
 * Creates ExistsAuthenticationUseCase, resolving each of its two constructor arguments from the
 * container by the parameter type it fills.
 */
package app.di20

import auth.usecase.ExistsAuthenticationUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val SessionTripleBindingZ: DirectDIAware.() -> ExistsAuthenticationUseCase = {
    ExistsAuthenticationUseCase(
        instance(),
        instance(),
    )
}
