/*
 * Kodein type token for GetServiceUseCase, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.GetServiceUseCase
import org.kodein.type.TypeReference

class ServiceTypeTokenR0 :
    TypeReference<GetServiceUseCase>()
