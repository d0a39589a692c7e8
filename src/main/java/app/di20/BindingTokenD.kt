/*
 * Kodein type token for GetSsoAuthUseCase, kept in the generic superclass.
 */
package app.di20

import org.kodein.type.TypeReference
import auth.usecase.GetSsoAuthUseCase

internal class BindingTokenD : TypeReference<GetSsoAuthUseCase>()
