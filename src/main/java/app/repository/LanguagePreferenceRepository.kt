package app.repository

import result.Result2

interface LanguagePreferenceRepository {
    /**
     * The locale is a plain string, and no format is checked here.
     */
    suspend fun setLanguagePreference(locale: String): Result2<Any, Unit>
}
