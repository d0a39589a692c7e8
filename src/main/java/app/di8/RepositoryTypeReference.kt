/*
 * Records ClearPersistedAppDataUseCase in its generic supertype for type-token lookups.
 */
package app.di8

import app.domain.usecase.ClearPersistedAppDataUseCase
import org.kodein.type.TypeReference

class RepositoryTypeReference : TypeReference<ClearPersistedAppDataUseCase>() {}
