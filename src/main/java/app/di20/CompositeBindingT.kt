/*
 * Constructs GetLoggedInProfileUseCase, resolving each of its two arguments from the container by
 * the parameter type it fills.
 */
package app.di20

import auth.usecase.GetLoggedInProfileUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val CompositeBindingT: DirectDIAware.() -> GetLoggedInProfileUseCase = {
    GetLoggedInProfileUseCase(
        instance(),
        instance(),
    )
}
