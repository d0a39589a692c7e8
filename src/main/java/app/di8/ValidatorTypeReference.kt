package app.di8

import app.domain.usecase.ResetPersistedAppDataUseCase
import org.kodein.type.TypeReference as o_2

/**
 * Pins ResetPersistedAppDataUseCase as the type argument for lookups by exact type.
 */
class ValidatorTypeReference : o_2<ResetPersistedAppDataUseCase>() {}
