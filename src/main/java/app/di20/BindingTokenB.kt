/*
 * Kodein type token for SignOutUseCase, kept in the generic superclass.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.SignOutUseCase

internal class BindingTokenB : TypeReference<SignOutUseCase>()
