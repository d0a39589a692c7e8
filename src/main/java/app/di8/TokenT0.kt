/*
 * Subclassing TypeReference keeps LanguagePreferenceRepository readable at runtime through
 * superType.
 */
package app.di8

import app.repository.LanguagePreferenceRepository
import org.kodein.type.TypeReference

class TokenT0: TypeReference<LanguagePreferenceRepository>()
