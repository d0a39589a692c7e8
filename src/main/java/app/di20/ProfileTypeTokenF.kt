/*
 * Subclassing TypeReference keeps the ExitsAnyRequestedKycProcessUseCase type argument readable at
 * runtime.
 */
package app.di20

import auth.usecase.ExitsAnyRequestedKycProcessUseCase
import org.kodein.type.TypeReference

class ProfileTypeTokenF: TypeReference<ExitsAnyRequestedKycProcessUseCase>()
