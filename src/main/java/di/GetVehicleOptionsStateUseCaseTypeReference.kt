/*
 * Fixes GetVehicleOptionsStateUseCase as a generic argument that superType can read back.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.GetVehicleOptionsStateUseCase

class GetVehicleOptionsStateUseCaseTypeReference : TypeReference<GetVehicleOptionsStateUseCase>()
