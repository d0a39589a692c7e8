/*
 * Declares a suspending locale setter whose result is an Either with an Any left side.
 */
package app.repository

import arrow.core.Either

interface LanguagePreferenceRepository {
    suspend fun setLanguagePreference(locale: String): Either<Any, Unit>
}
