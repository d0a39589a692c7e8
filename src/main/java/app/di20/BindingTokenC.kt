/*
 * Kodein type token for SsoLoginUseCase, kept in the generic superclass.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.SsoLoginUseCase

internal class BindingTokenC : TypeReference<SsoLoginUseCase>()
