/*
 * Kodein type token for SetAuthCodeIfSignedInUseCase, captured through the generic supertype of
 * this subclass.
 */
package app.di20

import auth.usecase.SetAuthCodeIfSignedInUseCase
import org.kodein.type.TypeReference

class SessionTripleTokenZ0 :
    TypeReference<SetAuthCodeIfSignedInUseCase>()
