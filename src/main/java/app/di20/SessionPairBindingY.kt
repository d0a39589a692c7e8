/*
 * Creates CompareReAuthCodesUseCase, resolving both of its constructor arguments from the
 * container by their parameter types.
 */
package app.di20

import auth.usecase.CompareReAuthCodesUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val SessionPairBindingY: DirectDIAware.() -> CompareReAuthCodesUseCase = {
    CompareReAuthCodesUseCase(
        instance(),
        instance(),
    )
}
