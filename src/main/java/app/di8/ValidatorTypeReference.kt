/*
 * Records ResetPersistedAppDataUseCase in its generic supertype for type-token lookups.
 */
package app.di8

import app.domain.usecase.ResetPersistedAppDataUseCase
import org.kodein.type.TypeReference

class ValidatorTypeReference : TypeReference<ResetPersistedAppDataUseCase>() {}
