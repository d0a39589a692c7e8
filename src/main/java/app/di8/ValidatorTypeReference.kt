package app.di8

import app.domain.usecase.ResetPersistedAppDataUseCase
import mh.o_2

/**
 * Pins ResetPersistedAppDataUseCase as the type argument for lookups by exact type.
 */
class ValidatorTypeReference : o_2<ResetPersistedAppDataUseCase>() {}
