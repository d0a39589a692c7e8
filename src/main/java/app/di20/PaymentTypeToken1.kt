/*
 * Subclassing TypeReference keeps the ServiceRepositoryImpl type argument readable at runtime.
 */
package app.di20

import app.data.repository.ServiceRepositoryImpl
import org.kodein.type.TypeReference

class PaymentTypeToken1: TypeReference<ServiceRepositoryImpl>()
