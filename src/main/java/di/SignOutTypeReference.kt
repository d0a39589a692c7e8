/*
 * Captures SignOutUseCase, the first dependency of ResetPersistedAppDataUseCaseBinding, as a
 * generic argument.
 */
package di

import org.kodein.type.TypeReference
import app.repository.SignOutUseCase

class SignOutTypeReference : TypeReference<SignOutUseCase>()
