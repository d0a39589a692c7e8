/*
 * Captures ClearBookingUseCase as a generic argument that superType reports at runtime.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.ClearBookingUseCase

class ClearBookingUseCaseTypeReference : TypeReference<ClearBookingUseCase>()
