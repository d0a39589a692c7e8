/*
 * Contract for sending a user's chosen locale to the backend.
 */
package seat.code.galnotec.api.languagepreference

interface LanguagePreferenceApi {
    fun setLanguagePreference(locale: String)
}
