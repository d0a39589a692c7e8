/*
 * Captures GetPoisUseCase as a generic argument that superType keeps readable after erasure.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.GetPoisUseCase

class GetPoisUseCaseTypeReference : TypeReference<GetPoisUseCase>()
