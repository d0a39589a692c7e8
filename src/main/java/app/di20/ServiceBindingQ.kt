/*
 * Creates ExitsAnyRequestedKycProcessUseCase, filling its single constructor argument from the
 * container by inferred type.
 */
package app.di20

import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val ServiceBindingQ: DirectDIAware.() -> ExitsAnyRequestedKycProcessUseCase = {
    ExitsAnyRequestedKycProcessUseCase(instance())
}
