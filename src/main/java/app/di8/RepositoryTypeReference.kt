package app.di8

import app.domain.usecase.ClearPersistedAppDataUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Pins the type argument to ClearPersistedAppDataUseCase for lookups by exact type.
 */
class RepositoryTypeReference : o_2<ClearPersistedAppDataUseCase>() {}
