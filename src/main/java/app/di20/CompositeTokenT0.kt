/*
 * Kodein type token for GetProfileStatusUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.GetProfileStatusUseCase
import org.kodein.type.TypeReference

class CompositeTokenT0 :
    TypeReference<GetProfileStatusUseCase>()
