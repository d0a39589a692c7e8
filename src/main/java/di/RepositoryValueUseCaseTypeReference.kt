/*
 * Captures RepositoryValueUseCase as a generic argument that superType reads back at runtime.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.RepositoryValueUseCase

class RepositoryValueUseCaseTypeReference : TypeReference<RepositoryValueUseCase>()
