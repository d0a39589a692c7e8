/*
 * Subclassing TypeReference keeps SetLanguagePreferenceUseCase readable at runtime through
 * superType.
 */
package app.di8

import app.domain.usecase.SetLanguagePreferenceUseCase
import org.kodein.type.TypeReference

class TokenM1: TypeReference<SetLanguagePreferenceUseCase>()
