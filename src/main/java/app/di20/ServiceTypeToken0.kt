/*
 * Subclassing TypeReference keeps the ServiceRepository type argument readable at runtime.
 */
package app.di20

import app.data.repository.ServiceRepository
import org.kodein.type.TypeReference

class ServiceTypeToken0: TypeReference<ServiceRepository>()
