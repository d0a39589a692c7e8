/*
 * Fixes RepositoryStateFlowUseCase as a generic argument that superType keeps readable.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.RepositoryStateFlowUseCase

class RepositoryStateFlowUseCaseTypeReference : TypeReference<RepositoryStateFlowUseCase>()
