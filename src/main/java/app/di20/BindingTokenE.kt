/*
 * Kodein type token for SsoRefreshUseCase, kept in the generic superclass.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.SsoRefreshUseCase

internal class BindingTokenE : TypeReference<SsoRefreshUseCase>()
