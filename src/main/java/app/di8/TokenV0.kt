/*
 * Subclassing TypeReference keeps ObserveMainStateUseCase readable at runtime through superType.
 */
package app.di8

import app.domain.usecase.ObserveMainStateUseCase
import org.kodein.type.TypeReference

class TokenV0: TypeReference<ObserveMainStateUseCase>()
