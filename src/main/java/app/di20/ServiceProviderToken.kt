/*
 * Kodein type token for ExistsAuthenticationUseCase, captured through the generic supertype of
 * this subclass.
 */
package app.di20

import auth.usecase.ExistsAuthenticationUseCase
import org.kodein.type.TypeReference

class ServiceProviderToken :
    TypeReference<ExistsAuthenticationUseCase>()
