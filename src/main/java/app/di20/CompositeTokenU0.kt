/*
 * Kodein type token for GetLoggedInProfileUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.GetLoggedInProfileUseCase
import org.kodein.type.TypeReference

class CompositeTokenU0 :
    TypeReference<GetLoggedInProfileUseCase>()
