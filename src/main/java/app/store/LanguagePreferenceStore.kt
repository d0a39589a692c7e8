/*
 * Contract for setting the language preference from a locale string; the left type is Any.
 */
package app.store

import arrow.core.Either

interface LanguagePreferenceStore {
    fun setLanguagePreference(locale: String): Either<Any, Unit>
}
