/*
 * Captures ResetUseCase as a generic argument that superType exposes after erasure.
 */
package di

import org.kodein.type.TypeReference
import app.domain.usecase.ResetUseCase

class ResetUseCaseTypeReference : TypeReference<ResetUseCase>()
