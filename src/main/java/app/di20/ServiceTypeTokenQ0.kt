/*
 * Kodein type token for ServiceRepositoryHolder, captured through the generic supertype of this
 * subclass.
 */
package app.di20

import auth.usecase.ServiceRepositoryHolder
import org.kodein.type.TypeReference

class ServiceTypeTokenQ0 :
    TypeReference<ServiceRepositoryHolder>()
