/*
 * Creates GetAuthCodeHashUseCase, resolving its single dependency from the container through type
 * inference.
 */
package app.di20

import auth.usecase.GetAuthCodeHashUseCase
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal val ConfigBindingV: DirectDIAware.() -> GetAuthCodeHashUseCase = { GetAuthCodeHashUseCase(instance()) }
