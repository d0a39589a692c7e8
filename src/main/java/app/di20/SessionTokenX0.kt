/*
 * Kodein type token for GetAuthCodeHashUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.GetAuthCodeHashUseCase
import org.kodein.type.TypeReference

class SessionTokenX0 :
    TypeReference<GetAuthCodeHashUseCase>()
