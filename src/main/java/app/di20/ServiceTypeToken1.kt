/*
 * Subclassing TypeReference keeps the AuthServicesRepositoryImpl type argument readable at
 * runtime.
 */
package app.di20

import app.data.repository.AuthServicesRepositoryImpl
import org.kodein.type.TypeReference

class ServiceTypeToken1: TypeReference<AuthServicesRepositoryImpl>()
