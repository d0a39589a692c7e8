package app.di20

import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import mh.TypeReference

/**
 * Subclassing preserves ExitsAnyRequestedKycProcessUseCase in the generic superclass despite
 * erasure.
 */
class ProfileTypeTokenF: TypeReference<ExitsAnyRequestedKycProcessUseCase>()
