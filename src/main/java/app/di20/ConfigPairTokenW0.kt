/*
 * Kodein type token for LoginUseCase2, captured through the generic supertype of this subclass.
 */
package app.di20

import auth.usecase.LoginUseCase2
import org.kodein.type.TypeReference

class ConfigPairTokenW0 :
    TypeReference<LoginUseCase2>()
