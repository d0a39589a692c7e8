/*
 * TypeReference subclass capturing ServiceAvailabilityUseCase as its runtime superType.
 */
package app.di8

import app.domain.usecase.ServiceAvailabilityUseCase
import org.kodein.type.TypeReference

class TokenL1: TypeReference<ServiceAvailabilityUseCase>()
