/*
 * Kodein type token for SetAuthCodeUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.SetAuthCodeUseCase
import org.kodein.type.TypeReference

class SessionPairTokenY0 :
    TypeReference<SetAuthCodeUseCase>()
