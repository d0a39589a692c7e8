/*
 * Kodein type token for InvalidateUserSessionUseCase, kept by subclassing TypeReference.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.InvalidateUserSessionUseCase

internal class BindingTokenF : TypeReference<InvalidateUserSessionUseCase>()
