/*
 * Subclassing TypeReference keeps ObserveSessionUseCase readable at runtime through superType.
 */
package app.di8

import auth.usecase.ObserveSessionUseCase
import org.kodein.type.TypeReference

class TokenXb: TypeReference<ObserveSessionUseCase>()
