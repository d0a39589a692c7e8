/*
 * Fixes CollectMainStateWithServiceUseCase as a generic argument that superType can read back.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.CollectMainStateWithServiceUseCase

class CollectMainStateWithServiceUseCaseTypeReference : TypeReference<CollectMainStateWithServiceUseCase>()
