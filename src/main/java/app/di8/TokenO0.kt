/*
 * Subclassing TypeReference keeps SignOutUseCase readable at runtime through superType.
 */
package app.di8

import app.repository.SignOutUseCase
import org.kodein.type.TypeReference

class TokenO0: TypeReference<SignOutUseCase>()
