/*
 * Creates GetProfileStatusUseCase with one dependency, resolved from the container by its
 * parameter type.
 */
package app.di20

import auth.usecase.GetProfileStatusUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val ServiceBindingR: DirectDIAware.() -> GetProfileStatusUseCase = { GetProfileStatusUseCase(instance()) }
